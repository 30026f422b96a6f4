/*
 * Click handler whose behaviour is picked by kind at construction: one branch copies the home
 * input to the clipboard and closes the menu popup, the other hands a VResultActivity to its ad
 * step on the way to translation. The target is stored as Object and cast only when clicked, so a
 * target that does not match its kind fails at that cast.
 */
package app.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.garmedor.popular.activity.HomeWebActivity;
import com.garmedor.popular.activity.VResultActivity;

import util.Checks;

/**
 * kind 0 copies the home input from the menu. Any other kind expects a VResultActivity and moves
 * to translation by way of showInterstitialAd.
 */
public final class CopyOrResultClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CopyOrResultClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeWebActivity activity = (HomeWebActivity) this.target;
                Checks.notNullParam(activity, "this$0");
                String text = activity.getBinding().etText.getText().toString();
                // Empty input skips the clipboard write and the toast, but the popup is still
                // dismissed below.
                if (text.length() > 0) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("Content:", text);
                    // With no clipboard service the copy is skipped, while the toast below still
                    // runs.
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(data);
                    }
                    Toast.makeText(activity, "Copy successfully", Toast.LENGTH_SHORT).show();
                }

                // The menu popup is assigned by MenuPopupClickListener when the menu opens; the
                // null check covers a click when none was created.
                PopupWindow popupWindow = activity.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
            break;
            default: {
                VResultActivity activity = (VResultActivity) this.target;
                Checks.notNullParam(activity, "this$0");
                // The translate step is wrapped in VResultToTranslateAction and handed to
                // showInterstitialAd rather than started here.
                activity.showInterstitialAd(new VResultToTranslateAction(activity));
            }
            break;
        }
    }
}
