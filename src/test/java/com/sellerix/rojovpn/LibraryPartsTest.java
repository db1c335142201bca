/*
 * Robolectric tests of library code built into the app. They cover Chip's virtual accessibility
 * nodes and font callbacks, several outline providers, ResourceConfig defaults, an app-set service
 * call answered by a local Binder, and receiver registration through zao.zaa.
 */
package com.sellerix.rojovpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.view.*;
import android.view.accessibility.*;

import app.ui.*;
import appset.*;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.*;
import com.google.android.gms.internal.appset.*;
import com.google.android.gms.internal.base.zao;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.chip.Chip;
import com.google.android.material.shape.*;
import com.sellerix.rojovpn.Views.MainActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import ui.config.ResourceConfig;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The library parts in the app's code: chip, outlines, resource config, app-set call, receiver registration. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets params and a layout at the origin, so the width and height read by outlines and
     * accessibility bounds are set.
     */
    private static void size(View v, int w, int h) {
        v.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        v.layout(0, 0, w, h);
    }

    private static Outline outline(View v) {
        Outline o = new Outline();
        // Alpha starts at 1, so a provider that sets it to 0 can be told apart, as the check with
        // chip.o null shows.
        o.setAlpha(1f);
        v.getOutlineProvider().getOutline(v, o);
        return o;
    }

    @Test
    public void chipHelpers() {
        Chip chip = new Chip(app);
        // PlanCheckListener's default mode forwards the chip's check change.
        List<Boolean> checks = new ArrayList<>();
        chip.setOnCheckedChangeListener((b, on) -> checks.add(on));
        chip.performClick();
        chip.performClick();
        assertEquals(List.of(true, false), checks);
        chip.setText("Work");
        size(chip, 200, 50);
        AccessibilityNodeProvider p = chip.getAccessibilityNodeProvider();
        // Before a close icon exists, the provider exposes one child node.
        assertEquals(1, p.createAccessibilityNodeInfo(View.NO_ID).getChildCount());
        chip.o.closeIcon = new ColorDrawable(Color.RED);
        chip.o.closeIconVisible = true;
        chip.r = v -> { };
        // Once the icon fields are set on chip.o and chip.r is assigned, the provider exposes two
        // child nodes.
        assertEquals(2, p.createAccessibilityNodeInfo(View.NO_ID).getChildCount());
        AccessibilityNodeInfo n = p.createAccessibilityNodeInfo(0);
        Rect r = new Rect();
        n.getBoundsInParent(r);
        assertEquals("", n.getContentDescription().toString());
        assertTrue(r.isEmpty());
        n = p.createAccessibilityNodeInfo(1);
        n.getBoundsInParent(r);
        assertEquals("Remove Work", n.getContentDescription().toString());
        // Node 1 covers the right 50 px of the 200 by 50 chip, from x 150 to 200, and it is
        // clickable and enabled.
        assertEquals(new Rect(150, 0, 200, 50), r);
        assertTrue(n.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK));
        assertTrue(n.isEnabled());
        // With no text the description drops to Remove, and a disabled chip disables the node. A
        // close-icon description, once set, replaces the default.
        chip.setText("");
        chip.setEnabled(false);
        n = p.createAccessibilityNodeInfo(1);
        assertEquals("Remove", n.getContentDescription().toString());
        assertFalse(n.isEnabled());
        chip.o.closeIconContentDescription = "Delete";
        assertEquals("Delete", p.createAccessibilityNodeInfo(1).getContentDescription().toString());

        // Font callback: mode 0 sets the drawable's text back on the chip.
        chip.o.text = "New";
        chip.o.shouldDrawText = true;
        new ChipFontCallback(chip, 0).onFontRetrieved(Typeface.DEFAULT, false);
        assertEquals("New", chip.getText().toString());
        // Other modes remeasure, for a late font or a failed one.
        ChipFontCallback f = new ChipFontCallback(chip.o.textHelper, 1);
        float w = chip.o.textWidth;
        chip.o.text = "longer text";
        // With true as the second argument the width stays as measured even though the text grew;
        // with false it is measured again and comes out larger.
        f.onFontRetrieved(Typeface.DEFAULT, true);
        assertEquals(w, chip.o.textWidth, 0f);
        f.onFontRetrieved(Typeface.DEFAULT, false);
        assertTrue(chip.o.textWidth > w);
        w = chip.o.textWidth;
        chip.o.text = "x";
        // A failed retrieval also measures again, here with a shorter text.
        f.onFontRetrievalFailed(1);
        assertTrue(chip.o.textWidth < w);
    }

    @Test
    public void outlineKinds() throws Exception {
        Chip chip = new Chip(app);
        size(chip, 120, 40);
        Outline o = outline(chip);
        Rect r = new Rect();
        assertTrue(o.getRect(r));
        // The chip's outline is its full 120 by 40 bounds with radius 20, half the height.
        assertEquals(new Rect(0, 0, 120, 40), r);
        assertEquals(20f, o.getRadius(), 0f);
        chip.o = null;
        assertEquals(0f, outline(chip).getAlpha(), 0f);

        View v = new View(app);
        ShapeableDelegateV22 round = new ShapeableDelegateV22();
        v.setOutlineProvider(new ShapeOutlineProvider(round, 1));
        round.maskBounds.set(10.7f, 2, 90, 50);
        // Bounds alone give an empty outline. Once shapeAppearance and cornerRadius are set, it
        // becomes a rounded rect.
        assertTrue(outline(v).isEmpty());
        round.shapeAppearance = new float[8];
        round.cornerRadius = 6;
        o = outline(v);
        assertTrue(o.getRect(r));
        // The left edge of 10.7 becomes 10 in the integer rect.
        assertEquals(new Rect(10, 2, 90, 50), r);
        assertEquals(6f, o.getRadius(), 0f);
        ShapeableDelegateV33 path = new ShapeableDelegateV33();
        v.setOutlineProvider(new ShapeOutlineProvider(path, 2));
        // Kind 2 follows the delegate's path: an empty path gives an empty outline, and a circle
        // gives an outline that is not a plain rect.
        assertTrue(outline(v).isEmpty());
        path.shapePath.addCircle(5, 5, 5, Path.Direction.CW);
        o = outline(v);
        assertFalse(o.isEmpty());
        assertFalse(o.getRect(r));

        // Kind 3: the main screen's flag is clipped to a circle, or to its background when D is set.
        AppHost.saveReplies(app);
        CircleImageView flag = Robolectric.buildActivity(MainActivity.class).setup().get().serverFlagImage;
        size(flag, 100, 60);
        o = outline(flag);
        assertTrue(o.getRect(r));
        // The 100 by 60 flag gives a centred 60 px circle: left 20, right 80, and radius 30.
        assertEquals(new Rect(20, 0, 80, 60), r);
        assertEquals(30f, o.getRadius(), 0f);
        flag.mDisableCircularTransformation = true;
        assertTrue(outline(flag).getRect(r));
        // With circular transformation turned off, the outline is the whole view.
        assertEquals(new Rect(0, 0, 100, 60), r);
    }

    @Test
    public void resourceConfigDefaults() {
        ResourceConfig c = new ResourceConfig(app);
        assertFalse(c.enabled);
        assertEquals(0, c.primarySize + c.secondarySize + c.tertiarySize);
    }

    /** Answers each request with the next status through the callback binder. */
    private static final class Service extends Binder {
        /**
         * Statuses are removed from the front, so they answer transactions in constructor order,
         * one each; a call beyond the list throws.
         */
        final List<Status> replies;

        Service(Status... s) {
            replies = new ArrayList<>(List.of(s));
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The reads must follow the request's write order. The callback binder read last
            // receives the status and an AppSetResult of set-1 with scope 2.
            data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService");
            assertEquals(1, code);
            assertEquals(1, data.readInt());
            assertNull(data.readString());
            assertNull(data.readString());
            ((zzf) data.readStrongBinder()).zzb(replies.remove(0), new AppSetResult("set-1", 2));
            return true;
        }
    }

    private static TaskCompletionSource call(zzd client) {
        // Runs one request for client into a fresh TaskCompletionSource, whose result or exception
        // the test then reads.
        TaskCompletionSource sink = new TaskCompletionSource();
        new zzm(new zzp()).accept(client, sink);
        return sink;
    }

    @Test
    public void appSetCall() {
        PendingIntent fix = PendingIntent.getActivity(app, 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
        // Three statuses answer three calls in turn: code 0, code 8 with a message, and code 6
        // with the resolution intent.
        zzd client = new zzd(new Service(new Status(0, null, null), new Status(8, "internal", null),
                new Status(6, "resolve", fix)));
        AppSetIdInfo info = (AppSetIdInfo) call(client).result;
        assertEquals("set-1 2", info.id + " " + info.scope);
        Exception e = call(client).exception;
        // The class check is exact, so a ResolvableApiException would not pass for the second
        // call.
        assertEquals(ApiException.class, e.getClass());
        assertEquals(8, ((ApiException) e).mStatus.getStatusCode());
        // The third call's exception carries the same PendingIntent as its resolution.
        assertEquals(fix, ((ResolvableApiException) call(client).exception).mStatus.getResolution());
    }

    @Test
    public void zaoRegistersReceiver() {
        List<String> got = new ArrayList<>();
        zao.zaa(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                got.add(i.getAction());
            }
        }, new IntentFilter("lib.TEST"));
        app.sendBroadcast(new Intent("lib.TEST"));
        // The broadcast is delivered on the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("lib.TEST"), got);
    }
}
