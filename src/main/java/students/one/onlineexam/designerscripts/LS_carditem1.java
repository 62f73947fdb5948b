/*
 * Sets the text sizes of the title and content labels from the screen size, with no scaleAll call,
 * so only text sizes change here.
 */
package students.one.onlineexam.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_carditem1 {

    public static void LS_general(BA ba, View vw, LayoutValues lv, Map case1, Map<String, LayoutBuilder.ViewWrapperAndAnchor> b4a, int rw, int rh, float s1) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
        // Sizes below 4.5 take the smaller pair, so 4.0 gives 16 and 14, while exactly 4.5 or 5.0
        // gives 20 and 18. Both keys must exist in b4a.
        if (LayoutBuilder.getScreenSize() < 4.5) {
            ((LayoutBuilder.DesignerTextSizeMethod) b4a.get("lbltitle").vw).setTextSize(16f);
            ((LayoutBuilder.DesignerTextSizeMethod) b4a.get("lblcontent").vw).setTextSize(14f);
        } else {
            ((LayoutBuilder.DesignerTextSizeMethod) b4a.get("lbltitle").vw).setTextSize(20f);
            ((LayoutBuilder.DesignerTextSizeMethod) b4a.get("lblcontent").vw).setTextSize(18f);
        }

    }
}
