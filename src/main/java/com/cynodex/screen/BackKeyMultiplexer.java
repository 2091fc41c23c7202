/*
 * Input multiplexer that BaseScreen installs as the input processor each frame. Touch events reach
 * the added processors only from pointer 0, so extra fingers are dropped. The DEL key also
 * triggers the screen's back handling before reaching the processors.
 */
package com.cynodex.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;

final class BackKeyMultiplexer extends InputMultiplexer {
    private BaseScreen screen;

    BackKeyMultiplexer(final BaseScreen screen){
        super();
        this.screen = screen;
    }

    // Touch events from any pointer but the first are ignored.
    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button){
        if (pointer > 0){
            // Returning false marks the event as unhandled.
            return false;
        } else {
            return super.touchDown(screenX, screenY, pointer, button);
        }
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer){
        if (pointer > 0){
            return false;
        } else {
            return super.touchDragged(screenX, screenY, pointer);
        }
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button){
        if (pointer > 0){
            return false;
        } else {
            return super.touchUp(screenX, screenY, pointer, button);
        }
    }

    @Override
    public final boolean keyDown(int keycode){
        // In libGDX, DEL is the Backspace key, so on desktop it acts as a back button. The key is
        // still passed on afterwards, so the processors see it too.
        if (keycode == Input.Keys.DEL){
            screen.onBackPressed();
        }
        return super.keyDown(keycode);
    }
}
