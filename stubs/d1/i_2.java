// Stand-in for Play services' TaskCompletionSource (play-services-tasks), which no registry here
// serves, under the short name the app's MyApp uses: c(result) completes it once.
package d1;

public final class i_2 {
    private boolean complete;
    private Object result;

    public synchronized boolean c(Object result) {
        if (complete) {
            return false;
        }
        this.result = result;
        complete = true;
        return true;
    }
}
