/*
 * Routes a view click by the integer mode fixed at construction. Every mode from 0 through 19 runs
 * the same three steps: read a URI through ViewUtils from the "TransPreferences" shared
 * preferences under the key "DISCORD_LINK", wrap it in an ACTION_VIEW intent, and start that
 * intent from the clicked view's context. Any other mode, negatives included, hands the view to
 * HomeActivity.ignoreClick, so a handler with such a mode may only be attached to views hosted by
 * HomeActivity.
 */
package app.clicks;

import app.common.ViewUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torteno.planyourtrip.ui.HomeActivity;

/**
 * Holds no state besides mode, so one instance can be set on several views. The URI is looked up
 * again on every click, so a changed preference takes effect on the next click without recreating
 * the listener.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 19 open the stored link, and every other value,
     * such as 20 or -1, falls to the default branch.
     */
    public final int mode;

    /**
     * Accepts any int without checking. An out-of-range mode is not rejected here and only shows
     * up at click time, as a call into HomeActivity.
     */
    public ClickHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Called by the framework on the UI thread. Each branch returns as soon as its intent is
     * started, so exactly one branch runs per click.
     */
    @Override
    public final void onClick(View view) {
        // Because cases 0-19 are identical, a change to the link behaviour has to be made in every
        // one of them, or the modes will start to behave differently.
        switch (this.mode) {
            case 0:
                // Obtains the "TransPreferences" preferences through the view, then asks ViewUtils
                // for the URI stored under "DISCORD_LINK", passing a default URI string. The
                // remaining string arguments are passed exactly as written.
                Uri uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                // An implicit ACTION_VIEW intent lets the system pick the app that opens the URI,
                // for example a browser for an https link. No component or flags are set.
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // If no installed app can handle the URI, startActivity throws
                // ActivityNotFoundException, and nothing in this method catches it.
                view.getContext().startActivity(intent);
                return;
            // This case and every case up to 19 repeat case 0 word for word, with the same
            // preference name, key and default URI, so they all open the same link.
            case 1:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 2:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 3:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 4:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 5:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 6:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 7:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 8:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 9:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 10:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 11:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 12:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 13:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 14:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 15:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 16:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 17:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 18:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            case 19:
                uri = ViewUtils.getStoredUri(ViewUtils.getPreferences(view, "getContext(...)", "TransPreferences", 0, "getSharedPreferences(...)"), "edit(...)", "DISCORD_LINK", "https://invite.example/community");
                intent = new Intent("android.intent.action.VIEW", uri);
                view.getContext().startActivity(intent);
                return;
            // Reached for any mode outside 0-19. The view's context is cast to HomeActivity, so a
            // view whose context is some other type, such as a ContextThemeWrapper, throws
            // ClassCastException before ignoreClick runs.
            default:
                ((HomeActivity) view.getContext()).ignoreClick(view);
        }
    }
}
