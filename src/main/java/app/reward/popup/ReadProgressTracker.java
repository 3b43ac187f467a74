/*
 * Shared, process-wide store of reading state, keyed by content id in three hash maps, plus one
 * counter of completed reads. Missing entries read as 0. Content without a video duration counts
 * as completed when its stored progress rises to 0.9 or more. Content with a video duration counts
 * as completed when its read duration crosses 90% of the video length. The instance is created on
 * the first getInstance call.
 */
package app.reward.popup;

import java.util.HashMap;
import java.util.Map;

public class ReadProgressTracker {
    public static ReadProgressTracker getInstance() {
        if (null == instance) {
            instance = new ReadProgressTracker();
        }
        return instance;
    }

    public static ReadProgressTracker instance;
    public Map<Long, Float> readProgress = new HashMap<>();
    public Map<Long, Integer> videoDurations = new HashMap<>();
    public Map<Long, Integer> readDurations = new HashMap<>();

    /**
     * Counts completion events, not distinct items. Only resetReadCompletedCount sets it back to
     * zero.
     */
    public int mReadCompletedCount = 0;
    public int getReadCompletedCount() {
        return mReadCompletedCount;
    }
    public int getReadDuration(long contentId) {
        Integer duration = readDurations.get(contentId);
        if (null == duration) {
            return 0;
        }
        return duration;
    }
    public float getReadProgress(long contentId) {
        Float progress = readProgress.get(contentId);
        if (null == progress) {
            return 0;
        }
        return progress;
    }
    public int getVideoDuration(long contentId) {
        Integer duration = videoDurations.get(contentId);
        if (null == duration) {
            return 0;
        }
        return duration;
    }
    public void removeReadData(long contentId) {
        readProgress.remove(contentId);
        videoDurations.remove(contentId);
        readDurations.remove(contentId);
    }
    public void resetReadCompletedCount() {
        mReadCompletedCount = 0;
    }
    public void setReadCompleted(long contentId) {
        mReadCompletedCount += 1;
    }
    /**
     * For content with a known video duration, completion is the read duration crossing 90% of it.
     * Without a video duration the value is only stored.
     */
    public void setReadDuration(long contentId, int readDuration) {
        int lastReadDuration = getReadDuration(contentId);
        readDurations.put(contentId, readDuration);

        boolean hasVideo = getVideoDuration(contentId) > 0;
        if (!hasVideo) {
            return;
        }

        int videoDuration = getVideoDuration(contentId);
        if (videoDuration <= 0) {
            return;
        }
        // Example: a 100 s video with a last duration of 85 and a new one of 92 crosses 90 and
        // adds one. A later 95 does not, because 92 is not below 90.
        if (lastReadDuration < (float) videoDuration * 0.9 && readDuration >= (float) videoDuration * 0.9) {
            setReadCompleted(contentId);
        }
    }
    public void setReadProgress(long contentId, float progress) {
        float storedProgress = getReadProgress(contentId);
        // Stored progress only rises; an equal or lower value is ignored and triggers nothing.
        if (!(progress > storedProgress)) {
            return;
        }

        readProgress.put(contentId, progress);

        boolean hasVideo = getVideoDuration(contentId) > 0;
        if (hasVideo) {
            // We rely on readDuration to trigger readCompleted if the news has a video.
            return;
        }
        // Each stored rise at or above 0.9 counts again, so 0.92 followed by 0.97 adds two
        // completions.
        if (progress < 0.9f) {
            return;
        }
        setReadCompleted(contentId);
    }
    /**
     * Once a positive duration is stored, completion comes only from setReadDuration, and
     * setReadProgress no longer counts.
     */
    public void setVideoDuration(long contentId, int duration) {
        videoDurations.put(contentId, duration);
    }
}
