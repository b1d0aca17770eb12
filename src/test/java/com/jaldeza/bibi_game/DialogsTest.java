/*
 * Drives the app's dialogs under Robolectric by showing them on a plain Activity and clicking
 * their views. The tests check which listeners fire, what text and visibility the views take, and
 * whether back or close dismisses the dialog. Each test builds and shows its own dialog before
 * looking up views, since findViewById needs the shown content.
 */
package com.jaldeza.bibi_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jaldeza.bibi_game.dialog.NormalDialog;
import com.jaldeza.bibi_game.dialog.TipDialog;
import com.jaldeza.bibi_game.dialog.VersionUpdataDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * A set-up Activity gives the dialogs a window to attach to; JUnit builds a fresh one for each
     * test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void shareTapsCallTheirListeners() {
        final List<String> taps = new ArrayList<>();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Records the which code, tagged when the dialog passed back is the NormalDialog
                // itself, so one string checks both arguments.
                taps.add(which + (dialog instanceof NormalDialog ? " dialog" : ""));
            }
        };
        NormalDialog dialog = new NormalDialog.Builder(activity)
                .setPositiveButton("", listener).setNegativeButton("", listener).createVideoShare();
        dialog.show();
        TextView wechat = dialog.findViewById(R.id.tv_share_wechat);
        assertEquals("微信", wechat.getText().toString());
        // The wechat target maps to the positive listener and moments to the negative one, in that
        // order.
        wechat.performClick();
        dialog.findViewById(R.id.tv_share_moments).performClick();
        assertEquals("[" + DialogInterface.BUTTON_POSITIVE + " dialog, " + DialogInterface.BUTTON_NEGATIVE + " dialog]",
                taps.toString());
    }

    @Test
    public void shareTargetWithoutListenerDoesNothing() {
        NormalDialog dialog = new NormalDialog.Builder(activity).createVideoShare();
        dialog.show();
        // performClick returns false when no click listener ran, so without listeners neither
        // target reacts and the dialog stays open.
        assertFalse(dialog.findViewById(R.id.tv_share_wechat).performClick());
        assertFalse(dialog.findViewById(R.id.tv_share_moments).performClick());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void tipAsksAndCannotBeCancelled() {
        final TipDialog dialog = new TipDialog(activity);
        dialog.show();
        final boolean[] yes = {false};
        // The listener is set after show, so it must still take effect on a dialog already on
        // screen.
        dialog.setPositiveClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yes[0] = true;
            }
        });
        // Back is ignored, so only the buttons can close this dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(yes[0]);
    }

    @Test
    public void updatePromptShowsInfoAndCloses() {
        VersionUpdataDialog dialog = new VersionUpdataDialog(activity, "");
        dialog.show();
        // The setters chain; with 1 the cancel button shows and the progress area stays hidden.
        dialog.setVersionInfo("v2.0").setNeedUpdata(1);
        assertEquals("v2.0", ((TextView) dialog.findViewById(R.id.tv_version_info)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_updata_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_updata).getVisibility());
        dialog.findViewById(R.id.btn_updata_cancel).performClick();
        assertFalse(dialog.isShowing());

        // Re-showing the same instance checks that the close icon also dismisses it.
        dialog.show();
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateHidesCloseAndCancel() {
        VersionUpdataDialog dialog = new VersionUpdataDialog(activity, "");
        dialog.show();
        // With 2 the close icon turns INVISIBLE, keeping its space, cancel turns GONE, and back no
        // longer dismisses.
        dialog.setNeedUpdata(2);
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_updata_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
