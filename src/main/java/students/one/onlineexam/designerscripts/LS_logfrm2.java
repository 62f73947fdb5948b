/*
 * Scales every view at a 0.3 rate, then centres one named view both horizontally and vertically
 * within rw by rh.
 */
package students.one.onlineexam.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_logfrm2 {

    public static void LS_general(BA ba, View vw, LayoutValues lv, Map case1, Map<String, LayoutBuilder.ViewWrapperAndAnchor> b4a, int rw, int rh, float s1) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(b4a);
        // Center the login button in the layout
        b4a.get("btgogglelogin").vw.setLeft((int) (0.5d * ((double) rw) - ((double) (b4a.get("btgogglelogin").vw.getWidth() / 2))));
        // This is the vertical form of the line above, top = rh/2 - height/2, so rh 1280 with
        // height 101 gives 640 - 50 = 590.
        b4a.get("btgogglelogin").vw.setTop((int) (0.5d * ((double) rh) - ((double) (b4a.get("btgogglelogin").vw.getHeight() / 2))));
    }
}
