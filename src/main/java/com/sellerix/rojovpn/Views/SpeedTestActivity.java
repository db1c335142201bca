/*
 * Drives a speed-gauge screen: onCreate wires the views and starts two SpeedTestRunnable tasks,
 * one on a new thread at once and one on the main thread after 2 seconds. startTest runs
 * PingRunnable in the background with a 5-second PingTimeoutRunnable sharing its flag. updateSpeed
 * turns a speed into a needle angle and animates both the needle and the number, with currentAngle
 * recording where the needle last stopped so each rotation starts from there.
 */
package com.sellerix.rojovpn.Views;

import animators.SpeedUpdateListener;

import base.BaseActivity;

import app.listeners.PingRunnable;
import app.listeners.PingTimeoutRunnable;
import app.listeners.SpeedTestClickListener;
import app.listeners.SpeedTestRunnable;

import app.util.ActivityStyler;

import android.animation.ValueAnimator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.sellerix.rojovpn.R;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicReference;

public class SpeedTestActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView downloadText;
    public TextView uploadText;
    public TextView pingText;
    public TextView unitText;
    public TextView speedValueText;
    public ImageView needleImage;
    public AppCompatButton startButton;
    public ImageView backButton;
    public TextView titleView;
    /**
     * 1048576 bytes is 1024 times 1024, a 1 MiB block.
     */
    public final byte[] buffer = new byte[1048576];
    // System property speedtest.url points a run at another server (e.g. one on this machine).
    public final String testUrl = System.getProperty("speedtest.url", "https://speedtestmng1.airtel.in.prod.hosts.ooklaserver.net:8080/");
    /**
     * Angle in degrees the needle was last turned to by updateSpeed; rotations start from it.
     */
    public int currentAngle;
    public int targetAngle;
    /**
     * The pattern 0.00 gives two decimals, e.g. 3.14159 becomes 3.14.
     */
    public DecimalFormat decimalFormat;
    public String resultText = "";
    public String statusText = "";
    public boolean running = false;
    public boolean finished = false;
    public int appUid;

    /**
     * Counts the number down to 0.00 and turns the needle from currentAngle to 0 over 500 ms
     * around its centre; fill-after holds it at 0 once done.
     */
    public final void resetNeedle() {
        animateSpeedText("0.00");
        Animation rotateAnimation = new RotateAnimation(
                currentAngle, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500L);
        needleImage.startAnimation(rotateAnimation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        pingText = findViewById(R.id.tv_ping);
        startButton = findViewById(R.id.btn_start_test);
        speedValueText = findViewById(R.id.tv_speed);
        needleImage = findViewById(R.id.img_needle);
        downloadText = findViewById(R.id.tv_download);
        uploadText = findViewById(R.id.tv_upload);
        unitText = findViewById(R.id.tv_unit);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title_text);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleView.setText("Speed Test");
        backButton.setOnClickListener(new SpeedTestClickListener(this, 0));
        ActivityStyler.setStatusBarMargin(this);
        MainActivity.showAppOpenAd = false;
        new Preference(this);
        decimalFormat = new DecimalFormat("0.00");
        appUid = getApplicationInfo().uid;
        startButton.setOnClickListener(new SpeedTestClickListener(this, 1));
        new Thread(new SpeedTestRunnable(this, 0)).start();
        // Handler() binds to the main looper here, since onCreate runs on the main thread, so this
        // task runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new SpeedTestRunnable(this, 1), 2000L);
    }

    public final void startTest() {
        // Both references are handed to the ping task and to the timeout task, which run on
        // different threads; they start as false and Error.
        AtomicReference<Boolean> isRunning = new AtomicReference<>(false);
        AtomicReference<String> resultReference = new AtomicReference<>("Error");

        AsyncTask.execute(new PingRunnable(this, resultReference, isRunning, 5));
        // The timeout task is posted to the calling thread's looper and runs 5000 ms later,
        // whatever the ping task has done by then.
        new Handler().postDelayed(new PingTimeoutRunnable(isRunning, 21), 5000L);
    }

    /**
     * The bands meet end to end: 1 maps to 30, 5 to 60, 10 to 90, 30 to 150, 50 to 180 and 100 to
     * 240. Example: 20 gives 60 + 20 × 3 = 120 degrees; 2.5 gives 22.5 + 18.75 = 41.25, cut to 41
     * by the int cast.
     */
    public final void updateSpeed(Double speed) {
        // String.valueOf gives text such as 20.0, which Float.parseFloat in animateSpeedText can
        // read.
        animateSpeedText(String.valueOf(speed));

        // Piecewise mapping of the speed onto the gauge angle, capped at 240 degrees
        if (speed <= 1.0) {
            targetAngle = (int) (speed * 30.0);
        } else if (speed <= 5.0) {
            targetAngle = (int) (22.5 + speed * 7.5);
        } else if (speed <= 10.0) {
            targetAngle = (int) (30.0 + speed * 6.0);
        } else if (speed <= 30.0) {
            targetAngle = (int) (60.0 + speed * 3.0);
        } else if (speed <= 50.0) {
            targetAngle = (int) (105.0 + speed * 1.5);
        } else if (speed <= 100.0) {
            targetAngle = (int) (120.0 + speed * 1.2);
        } else {
            targetAngle = 240;
        }

        Animation rotateAnimation = new RotateAnimation(
                currentAngle, (float) targetAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500L);
        needleImage.startAnimation(rotateAnimation);
        // Stored after the animation starts, so the next call rotates from this angle rather than
        // from 0.
        currentAngle = targetAngle;
    }

    @Override
    public final void finish() {
        super.finish();
    }

    /**
     * Animates from the number now shown to the new one over 500 ms, with SpeedUpdateListener
     * receiving each frame. The current text must parse as a float, or Float.parseFloat throws
     * NumberFormatException, so speedValueText must hold a plain number such as 0.00 whenever this
     * runs.
     */
    public final void animateSpeedText(String newValueStr) {
        float startValue = Float.parseFloat(speedValueText.getText().toString());
        float endValue = Float.parseFloat(newValueStr);
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(500L);
        animator.addUpdateListener(new SpeedUpdateListener(this, 3));
        animator.start();
    }
}
