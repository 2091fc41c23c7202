/*
 * Runs when the car's crash animation ends. It swaps the live distance counter for the game-over
 * panel, fills in this run's metres and the best score, and submits the score. When ads are
 * enabled, it also advances the stored game-over counter that decides when to request an
 * interstitial.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.cynodex.messaging.MessageType;
import com.cynodex.ui.Callback;
import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.drunk_driving.GameUtil;
import com.cynodex.drunk_driving.save.ScoreRecord;
import com.cynodex.drunk_driving.achievements.LeaderboardId;

final class EndAnimationListener implements Callback {

    private PlayScreen screen;

    EndAnimationListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationEnd() {
        screen.distanceLabel.setVisible(false);
        screen.gameOverGroup.setVisible(true);
        screen.metersLabel.setText("METERS: " + (int) screen.distance);
        int bestScoreInt = (int) screen.distance;
        // On WebGL no saved record is read or written, so BEST simply shows the current run.
        if(!Gdx.app.getType().equals(Application.ApplicationType.WebGL)) {
            ScoreRecord record = screen.getSaveManager().getData();
            bestScoreInt = record.getBestScore();
            // Only a strictly higher whole-metre score is saved; a tie leaves the record
            // untouched.
            if ((int) screen.distance > bestScoreInt) {
                record.setBestScore((int) screen.distance);
                screen.getSaveManager().save();
                bestScoreInt = (int) screen.distance;
            }
        }
        screen.bestLabel.setText("BEST: " + bestScoreInt);
        screen.getGame().getMessenger().send(MessageType.MSG_SUBMIT_SCORE, LeaderboardId.LEAD_SCORES.getId(), (long) screen.distance);
        if (DrunkDrivingGame.adsEnabled) {
            // Interstitial on the first game over, then on every fifth one
            int i = GameUtil.getGameOvers();
            if (i == 0) {
                i++;
                screen.getGame().getMessenger().send(MessageType.MSG_ADS_INTERSTITIAL);
            } else
                i++;
            // Trace: a stored 0 shows an ad and stores 1; later game overs count 2, 3 and 4, then
            // 5 shows an ad and resets the counter to 1.
            if (i % 5 == 0) {
                screen.getGame().getMessenger().send(MessageType.MSG_ADS_INTERSTITIAL);
                i = 1;
            }
            GameUtil.setGameOvers(i);
        }
    }
}
