/*
 * Scales every view of one designer layout, held in b4a by name, at a fixed rate.
 */
package students.one.onlineexam.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_qcell {

    public static void LS_general(BA ba, View vw, LayoutValues lv, Map case1, Map<String, LayoutBuilder.ViewWrapperAndAnchor> b4a, int rw, int rh, float s1) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
        // Must follow setScaleRate so that the 0.3 rate is in force when every view is scaled.
        LayoutBuilder.scaleAll(b4a);
    }
}
