// Stands in for a marker type of the Play services dynamite-module family (play-services-basement),
// which no registry here serves.
package modules

interface ContextBinder
