package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap. Nothing is rendered: the map only records its state
 * (location layer, center, zoom and the overlays added), which can be read back.
 */
public class BaiduMap {

    private boolean myLocationEnabled;
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private final List<OverlayOptions> overlays = new ArrayList<>();

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = new MapStatus(update.target != null ? update.target : mapStatus.target,
                update.zoom != null ? update.zoom : mapStatus.zoom);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /** The overlays added so far, in order. */
    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }
}
