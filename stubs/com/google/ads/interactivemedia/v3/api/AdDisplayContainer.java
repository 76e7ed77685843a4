// Stand-in for IMA's AdDisplayContainer (the IMA SDK is not served here): holds the ad's player and the
// friendly obstructions; it draws no UI into the container view.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

public class AdDisplayContainer {
    private final VideoAdPlayer player;
    private final List<FriendlyObstruction> friendlyObstructions = new ArrayList<>();

    AdDisplayContainer(ViewGroup adContainer, VideoAdPlayer player) {
        this.player = player;
    }

    public VideoAdPlayer getPlayer() {
        return player;
    }

    public void registerFriendlyObstruction(FriendlyObstruction friendlyObstruction) {
        friendlyObstructions.add(friendlyObstruction);
    }

    public void unregisterAllFriendlyObstructions() {
        friendlyObstructions.clear();
    }

    public List<FriendlyObstruction> getFriendlyObstructions() {
        return friendlyObstructions;
    }
}
