/*
 * Shows a small draggable view as its own application window on top of an activity. Call init()
 * first to record the activity and the screen bounds, then show() to add the window. In show(),
 * touches that move past a 5 dp slop drag the window within the screen bounds and report each
 * position through Listener.onMove. Releasing the window animates it to the nearer side, while a
 * tap with no drag reports onClicked. dismiss() removes the window and nulls layoutParams, and the
 * animation frames check for that.
 */
package app.reward.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.news.core.util.DisplayUtils;

import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;

import java.lang.ref.WeakReference;

public class FloatingView {
    /**
     * Held weakly so this view does not keep a finished activity alive. show() returns silently
     * once the activity is gone or when init() was never called.
     */
    public WeakReference<Activity> activityRef;
    public FrameLayout container;
    public View contentView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Bounds used to clamp dragging and to choose the snap target. init() reduces the height by
     * the navigation bar; setScreenHeight can replace it.
     */
    public int screenWidth;
    public int screenHeight;

    public Listener listener;
    /**
     * The y passed to the most recent show(), kept even after the window is dragged.
     */
    public int initialY;

    /**
     * Upper limit for the window's top edge while dragging. It takes effect on the next move
     * event.
     */
    public int minY = 0;

    // true while the current touch sequence moves the window, so the click is ignored
    public boolean dragged = false;

    public void setMinY(int minY) {
        this.minY = minY;
    }

    /**
     * Must run before show(), because show() needs the activity and the clamping needs the screen
     * bounds.
     */
    public void init(Activity activity) {
        activityRef = new WeakReference<>(activity);

        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        if (CountDownRewardController.hasNavigationBar(activity)) {
            screenHeight = screenHeight - DisplayUtils.getNavigationBarHeight(activity);
        }
    }

    /**
     * Animates x to 0 over 250 ms and updates the window on every frame. The listener gets the
     * final position at once, when the animation starts, not when it ends.
     */
    public final void animateToLeft() {
        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("x", new int[]{layoutParams.x, 0}));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // dismiss() nulls layoutParams, so frames that arrive after dismissal are dropped
                // instead of updating a removed window.
                if (layoutParams == null) {
                    return;
                }
                layoutParams.x = (Integer) animation.getAnimatedValue("x");
                windowManager.updateViewLayout(container, layoutParams);
            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.start();

        if (listener != null) {
            listener.onMove(0, layoutParams.y);
        }
    }

    /**
     * Target x is the right edge minus the window width.
     */
    public final void animateToRight() {
        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("x", new int[]{layoutParams.x, screenWidth - layoutParams.width}));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                if (layoutParams == null) {
                    return;
                }
                layoutParams.x = (Integer) animation.getAnimatedValue("x");
                windowManager.updateViewLayout(container, layoutParams);
            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.start();

        // Reports the target x right away: a 1080 px screen with a 216 px window gives 864.
        if (listener != null) {
            listener.onMove(screenWidth - layoutParams.width, layoutParams.y);
        }
    }

    public int getInitialY() {
        return initialY;
    }

    /**
     * x and y give the window's top-left position in pixels, and width and height its size. Each
     * call creates new params and a new container; init() must have been called first.
     */
    public void show(View contentView, int x, int y, int width, int height) {
        final Activity activity;
        if (activityRef != null) {
            activity = activityRef.get();
        } else {
            activity = null;
        }

        if (null == activity) {
            return;
        }

        this.initialY = y;

        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();

        // Not focusable, so key input and the back key go to the activity underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP; // x and y are measured from the top left corner
        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        // 5 dp movement threshold; smaller moves still count as a tap.
        final int touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics());
        // The offsets and down point are fields of the container, so they persist across the
        // events of one touch sequence.
        container = new FrameLayout(activity) {
            int offsetX = 0;
            int offsetY = 0;
            int downX = 0;
            int downY = 0;

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dragged = false;
                    // The offset keeps the same point of the window under the finger while
                    // dragging.
                    offsetX = (int) event.getRawX() - layoutParams.x;
                    offsetY = (int) event.getRawY() - layoutParams.y;
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    final int moveX = (int) event.getRawX();
                    final int moveY = (int) event.getRawY();
                    // Moves within the slop on both axes are passed on, so the gesture can still
                    // end as a click.
                    if (Math.abs(moveX - downX) < touchSlop && Math.abs(moveY - downY) < touchSlop) {
                        return super.onTouchEvent(event);
                    }
                    dragged = true;
                    int rawX = moveX - offsetX;
                    int rawY = moveY - offsetY;
                    // The position is clamped to the screen. Example: a width of 1080, a window of
                    // 216 and a rawX of 950 give min(950, 864) = 864. A negative rawX becomes 0.
                    int minmax = Math.max(0, Math.min(rawX, screenWidth - layoutParams.width));
                    layoutParams.x = minmax;
                    // Vertical clamp between minY and the screen height minus the window height.
                    minmax = Math.max(minY, Math.min(rawY, screenHeight - layoutParams.height));
                    layoutParams.y = minmax;
                    windowManager.updateViewLayout(container, layoutParams);

                    if (listener != null) {
                        listener.onMove(layoutParams.x, layoutParams.y);
                    }
                    // Drag moves are consumed here and not passed to FrameLayout; the dragged flag
                    // also blocks the click.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // Snaps to the side nearer the window's left edge. The split is half the free
                    // width.
                    int left = (screenWidth - layoutParams.width) / 2;
                    // Example: (1080 - 216) / 2 = 432, so x = 400 goes to the left and x = 432
                    // goes to the right.
                    if (layoutParams.x < left) {
                        animateToLeft();
                    } else {
                        animateToRight();
                    }
                }
                // Passing events to FrameLayout lets it detect the tap that fires the
                // OnClickListener.
                return super.onTouchEvent(event);
            }
        };
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A release after a drag also reaches the click path, and this flag drops it.
                if (dragged) {
                    return;
                }
                // 悬浮窗 Button 点击事件响应
                if (listener != null) {
                    listener.onClicked();
                }
            }
        });

        // The window is added first, and the content then fills the container.
        windowManager.addView(container, layoutParams);

        this.contentView = contentView;
        // This local variable shadows the field; the window's params stay in the field.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(this.contentView, layoutParams);
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * Does nothing when show() never added a window or the window was already dismissed. An
     * IllegalArgumentException from removing a view that is not attached is caught and only
     * printed.
     */
    public void dismiss() {
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(container);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            layoutParams = null;
            windowManager = null;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // 悬浮窗事件回调
    public interface Listener {
        void onClicked();

        void onMove(int newX, int newY);
    }
}
