/*
 * Checks that read progress only rises and when an item counts as read, by progress or by watch
 * time.
 */
package app.reward.popup;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReadProgressTrackerTest {
    private final ReadProgressTracker tracker = new ReadProgressTracker();

    @Test
    public void progressOnlyRisesAndCompletesAtNinetyPercentWithoutVideo() {
        tracker.setReadProgress(1L, 0.5f);
        tracker.setReadProgress(1L, 0.3f);
        tracker.setReadProgress(1L, Float.NaN);
        // The lower 0.3 and NaN are ignored, so the best value 0.5 stays; 0.9 then completes the
        // item.
        assertEquals(0.5f, tracker.getReadProgress(1L), 0f);
        assertEquals(0, tracker.getReadCompletedCount());

        tracker.setReadProgress(1L, 0.9f);
        assertEquals(1, tracker.getReadCompletedCount());
    }

    @Test
    public void videoCompletesOnceWhenReadDurationCrossesNinetyPercent() {
        tracker.setVideoDuration(2L, 100);
        tracker.setReadProgress(2L, 1f);
        // With a video duration set, full page progress alone does not complete the item.
        assertEquals(0, tracker.getReadCompletedCount());

        tracker.setReadDuration(2L, 85);
        tracker.setReadDuration(2L, 92);
        tracker.setReadDuration(2L, 95);
        // 92 of 100 crosses 90%, and 95 afterwards does not count a second time.
        assertEquals(1, tracker.getReadCompletedCount());

        tracker.removeReadData(2L);
        assertEquals(0, tracker.getReadDuration(2L));
        assertEquals(1, tracker.getReadCompletedCount());
    }
}
