package com.cynodex.core.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A region made of equally sized frames; as a region it stands for its first frame.
 */
public class FrameSet extends TextureRegion {
    private final TextureRegion[] frames;

    /**
     * Needs at least one frame; the region itself copies the first frame's bounds.
     */
    public FrameSet(final TextureRegion... frames) {
        super(frames[0]);
        this.frames = frames;
    }

    public final TextureRegion getFrame(final int index) {
        return frames[index];
    }

    public final int getFrameCount() {
        return frames.length;
    }

    public final float getFrameWidth() {
        return frames[0].getRegionWidth();
    }

    public final float getFrameHeight() {
        return frames[0].getRegionHeight();
    }

    /**
     * This is the set's own array, so changes to it show in getFrame.
     */
    public final TextureRegion[] getFrames() {
        return frames;
    }
}
