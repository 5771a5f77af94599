// Stands in for Glide's MediaMetadataRetriever initializer (VideoDecoder), which Glide keeps package-private.
package media

import android.media.MediaMetadataRetriever

interface SourceBinder {
    fun initialize(retriever: MediaMetadataRetriever, data: Any)
}
