/*
 * Turns a touch near a view's edges into a signed scroll velocity for each axis, and starts a
 * scroll task while the list can still move in that direction. onTouch passes each down or move
 * event to computeScrollDelta, which weighs the position against both edges with
 * computeEdgeWeight, shapes that weight with an accelerating curve and scales it to the list size.
 * The results go into the shared ScrollState, canScroll checks the vertical one, and up or cancel
 * events end the scroll through animateScroll.
 */
package app.ui.input;

import app.common.CallViewModel;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;



import app.widget.AppViewModel;

/**
 * Scrolls a list while a touch stays near the edges of the touched view.
 */
public final class EdgeScrollTouchListener implements View.OnTouchListener {
  /**
   * Read once when the class loads; the constructor copies it into delayMs, the wait before the
   * first scroll task of a touch runs.
   */
  public static final int tapTimeout = ViewConfiguration.getTapTimeout();

    // Upper bound of the edge area size on each axis.
    public final float[] maxVelocity;
    // Maximum scroll velocity on each axis.
  public final float[] maxVelocityPx;
    // Minimum scroll velocity on each axis.
    public final float[] minVelocityPx;

    /**
     * Scrolling down is possible while items lie past the last visible one or the last child
     * extends below the list's bottom; scrolling up is possible while the first visible position
     * is above 0 or the first child starts above the top.
     */
    public final boolean canScroll() {
        ScrollState state = scrollState;
        float f = state.targetVelocityY;
        // A velocity of 0 gives 0/0, which is NaN and casts to 0, so no direction is found and the
        // result is false; any other value gives 1 or -1.
        int i = (int) (f/ Math.abs(f));
        // The horizontal direction is not used.
        Math.abs(state.targetVelocityX);
        if (i != 0) {
            int count = this.wrappedList.getCount();
            if (count != 0) {
                int childCount = this.wrappedList.getChildCount();
                int firstPosition = this.wrappedList.getFirstVisiblePosition();
                if (i > 0) {
                    int listHeight = this.wrappedList.getHeight();
                    return (firstPosition + childCount < count || this.wrappedList.getChildAt(childCount - 1).getBottom() > listHeight);
                } else if (i < 0) {
                    return (firstPosition > 0 || this.wrappedList.getChildAt(0).getTop() < 0);
                }
            }
        }
        return false;
    }

/**
 * Every call here passes a min no greater than max, e.g. clamp(0.5, 0.63, 3.15) gives 0.63.
 */
public static float clamp(float value, float min, float max) {
      if (value > max) {
          return max;
      } else if (value < min) {
          return min;
      } else {
          return value;
      }
    }

    /**
     * Both list fields are set from the same constructor argument: listView supplies sizes and
     * posting, and wrappedList answers the adapter and child queries.
     */
    public final ListView listView;
    public final AppViewModel wrappedList;

    // Edge mode: 0 and 1 weigh touches inside the edge area, 2 weighs touches outside the view.
    public final int edgeType;
    // Edge area size relative to the view size, per axis.
  public final float[] edgeWeight;
    // Scroll velocity relative to the list size, per axis.
    public final float[] rampUp;
    public final ScrollState scrollState;
    public final int delayMs;
    public final AccelerateInterpolator interpolator;
    public CallViewModel scrollRunnable;
    /**
     * Set once scrolling has started, so later move events do not start it again; it also lets
     * edge mode 1 keep full weight outside the view.
     */
    public boolean edgeActive;
    public boolean touchActive;
    public boolean enabled;
    /**
     * Cleared on each down event and set after the first start, so only the first start of a touch
     * waits delayMs.
     */
    public boolean scrollPending;
    public boolean animationRunning;

    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        if (!enabled) {
            return false;
        }

        switch (ev.getActionMasked()) {
            // A down event resets the per-touch flags and then falls through to move handling, so
            // the first touch point counts right away.
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                scrollPending = false;
                // Fall-through
                case MotionEvent.ACTION_MOVE:

            float width = view.getWidth();
            float listWidth = listView.getWidth();
            float widthDeltaFromDim = computeScrollDelta(0, ev.getX(), width, listWidth);
            float dim = view.getHeight();
            float listHeight = listView.getHeight();
            float heightDeltaFromDim = computeScrollDelta(1, ev.getY(), dim, listHeight);


            scrollState.targetVelocityX = widthDeltaFromDim;
            scrollState.targetVelocityY = heightDeltaFromDim;
            if (!edgeActive && canScroll()) {
                if (scrollRunnable == null) {
                    scrollRunnable = new CallViewModel(this, 5);
                }

                edgeActive = true;
                animationRunning = true;

                // The first start of a touch is posted after delayMs; a later start, or a delay of
                // 0, runs the task at once.
                if (!scrollPending && (delayMs > 0)) {
                    listView.postOnAnimationDelayed(scrollRunnable, delayMs);
                } else {
                  scrollRunnable.run();
                }

                scrollPending = true;
            }
            // Every path returns false, so the touch is not consumed and still reaches the view's
            // own handling.
            return false;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
                animateScroll();
        }
        return false;
    }

    /**
     * Computes the scroll velocity for one axis.
     *
     * @param axis 0 for the x-axis, 1 for the y-axis.
     * @param pos The x/y position of the event in the coordinate-space of the target view.
     * @param size The width/height of the target view.
     * @param listSize The width/height of the list.
     * @return The signed scroll velocity for the given {@code axis}, or 0 outside the edges.
     */
    public final float computeScrollDelta(int axis, float pos, float size, float listSize) {
        // The edge area is a fraction of the view size capped by maxVelocity, e.g. 0.2 × 1000 px
        // gives 200 px.
        float effectiveEdgeSize = clamp(edgeWeight[axis] * size, 0.0f, maxVelocity[axis]);
        float distanceBeforeTopEdge = computeEdgeWeight(pos, effectiveEdgeSize);
        float bottomEdgeStart = size - pos;
        float distanceBeforeBottomEdge = computeEdgeWeight(bottomEdgeStart, effectiveEdgeSize);

        float normalizedRelativeWeight = distanceBeforeBottomEdge - distanceBeforeTopEdge;
        float unclampedFinalValue;
        // The curve is applied to the magnitude and the sign is then restored. With the default
        // factor it squares its input, e.g. 0.75 gives 0.5625.
        if (normalizedRelativeWeight < 0) {
            unclampedFinalValue = - interpolator.getInterpolation(-normalizedRelativeWeight);
            unclampedFinalValue = clamp(unclampedFinalValue, -1.0f, 1.0f);
        } else if (normalizedRelativeWeight > 0) {
            unclampedFinalValue = interpolator.getInterpolation(normalizedRelativeWeight);
            unclampedFinalValue = clamp(unclampedFinalValue, -1.0f, 1.0f);
        } else
            unclampedFinalValue = 0.0f;

        // Outside both edge areas the result is exactly 0, so the minimum velocity only applies
        // inside an edge area.
        if (unclampedFinalValue == 0) {
            return 0;
        }

        // Worked example: a list 1000 px tall with rampUp 0.001 gives 1.0, a weight of 0.5625
        // gives 0.5625, and at density 2 the bounds 0.63 and 3.15 raise it to 0.63. A touch near
        // the start edge gives -0.63.
        float scrollVelocity = rampUp[axis] * listSize;
        float minVelocity = minVelocityPx[axis];
        float maxVelocity = maxVelocityPx[axis];

        if (unclampedFinalValue > 0) {
          float value = unclampedFinalValue * scrollVelocity;
          return clamp(value, minVelocity, maxVelocity);
        }

        float base = -unclampedFinalValue * scrollVelocity;

        return -clamp(base, minVelocity, maxVelocity);
      }

    /**
     * Computes the weight of an edge for a position in {@link #computeScrollDelta}.
     *
     * @param pos The position of the event in the coordinate-space of the target view.
     * @param effectiveEdgeSize The effective span of the edge area in the given axis.
     * @return The weight of the edge for the position, or 0 when it has none.
     */
    public final float computeEdgeWeight(float pos, float effectiveEdgeSize) {
        // An edge area of 0 gives no weight, which also avoids dividing by 0.
        if (effectiveEdgeSize != 0) {
            switch (edgeType) {
                case 0:
                case 1:
                // Inside the area the weight falls linearly from 1 at the edge to 0 at its inner
                // boundary, e.g. 50 px in with a 200 px area gives 0.75.
                if (pos < effectiveEdgeSize) {
                    if (pos >= 0) {
                        return 1 - (pos / effectiveEdgeSize);
                    }
                    // A position beyond the edge, outside the view, keeps full weight only in mode
                    // 1 and only after scrolling has started; otherwise it weighs 0.
                    if (edgeActive && edgeType == 1) {
                        return 1.0f;
                    }
                }
                break;

                case 2:
                // Mode 2 ignores touches inside the view and grows with distance outside it, with
                // no upper bound here. For example, -100 with a 200 px area gives 0.5, and -400
                // gives 2, which the later clamp limits to 1.
                if (pos < 0) {
                        return pos / -effectiveEdgeSize;
                    }
                break;
                default:

            }

        }
        return 0;
    }

    /**
     * Sets fixed defaults: edge mode 1, uncapped edge areas of 20% of the view, a velocity of
     * 0.001 times the list size, and 500 for both ramp durations.
     */
    public EdgeScrollTouchListener(AppViewModel listView) {
        ScrollState state = new ScrollState();
        state.startTime = Long.MIN_VALUE;
        state.stopTime = -1L;
        state.deltaTime = 0L;
        scrollState = state;
        interpolator = new AccelerateInterpolator();

        edgeWeight = new float[]{0.0f, 0.0f};
        maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        rampUp = new float[]{0.0f, 0.0f};
        minVelocityPx = new float[]{0.0f, 0.0f};
        maxVelocityPx = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.listView = listView;

        float density = Resources.getSystem().getDisplayMetrics().density;
        // Density-scaled bounds are rounded to whole pixels and divided by 1000, e.g. density 2
        // gives 3150/1000 = 3.15 for the maximum and 630/1000 = 0.63 for the minimum.
        float maxSpeed = (int) ((1575.0f * density) + 0.5f) / 1000.0f;
        maxVelocityPx[0] = maxSpeed;
        maxVelocityPx[1] = maxSpeed;

        float minSpeed = (int) ((density * 315.0f) + 0.5f) / 1000.0f;
        minVelocityPx[0] = minSpeed;
        minVelocityPx[1] = minSpeed;

        edgeType = 1;

        maxVelocity[0] = Float.MAX_VALUE;
        maxVelocity[1] = Float.MAX_VALUE;
        edgeWeight[0] = 0.2f;
        edgeWeight[1] = 0.2f;
        rampUp[0] = 1e-3f;
        rampUp[1] = 1e-3f;
        delayMs = tapTimeout;

        scrollState.rampUpDuration = 500;
        scrollState.rampDownDuration = 500;
        wrappedList = listView;
    }

    // Stops the edge scroll, or only clears the edge flag while an animation is running.
    public final void animateScroll() {
        if (animationRunning)
            edgeActive = false;
        else {
            ScrollState state = scrollState;
            long now = AnimationUtils.currentAnimationTimeMillis();
            // The time since startTime is bounded to [0, rampDownDuration], e.g. with 500, an
            // elapsed 200 gives 200, 800 gives 500 and a negative value gives 0.
            int elapsed = (int) (now - state.startTime);
            int rampDown = state.rampDownDuration;
            int effectiveRampDown = 0;
            if (elapsed > rampDown)
                effectiveRampDown = rampDown;
            else if (elapsed >= 0)
                effectiveRampDown = elapsed;

            state.effectiveRampDown = effectiveRampDown;
            // getValueAt is read at now before stopTime is updated to now.
            state.stopValue = state.getValueAt(now);
            state.stopTime = now;
    }
    }

}
