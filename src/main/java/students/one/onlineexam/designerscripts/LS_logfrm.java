/*
 * Scales every view at a 0.3 rate, then moves three named views so that each is horizontally
 * centred within the width rw.
 */
package students.one.onlineexam.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_logfrm {

    public static void LS_general(BA ba, View vw, LayoutValues lv, Map case1, Map<String, LayoutBuilder.ViewWrapperAndAnchor> b4a, int rw, int rh, float s1) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(b4a);
        // Center the views horizontally
        b4a.get("btlog").vw.setLeft((int) (0.5d * ((double) rw) - ((double) (b4a.get("btlog").vw.getWidth() / 2))));
        // Each left edge is rw/2 minus half the width, and the width is halved in integer math, so
        // rw 720 with width 301 gives 360 - 150 = 210.
        b4a.get("untxtauto").vw.setLeft((int) (0.5d * ((double) rw) - ((double) (b4a.get("untxtauto").vw.getWidth() / 2))));
        // All three lookups assume their keys exist in b4a.
        b4a.get("pwtxt").vw.setLeft((int) (0.5d * ((double) rw) - ((double) (b4a.get("pwtxt").vw.getWidth() / 2))));
    }
}
