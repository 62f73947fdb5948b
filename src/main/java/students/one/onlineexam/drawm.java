/*
 * Keeps process-wide drawing settings in static fields that _process_globals fills: colors, alpha
 * levels, stroke widths in pixels, pen and eraser defaults, and single icon-font characters.
 * Static helpers use these settings to draw icon glyphs into bitmaps, build pressed/checked state
 * drawables, and split or rebuild ARGB colors. Another path places short toasts next to a view:
 * _showtooltip gets the view's offset from the view root through the recursive _getrelativeleft
 * and _getrelativetop, then hands it to _showtoastat. Run _process_globals before any helper that
 * reads these fields; until then every int is 0 and every string is empty.
 */
package students.one.onlineexam;

import android.graphics.Paint;

import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

import flm.b4a.cache.Cache;

public class drawm {
	/**
	 * Single instance created when the class loads. getObject refuses object access, so callers go
	 * through the static members only.
	 */
	private static drawm mostCurrent = new drawm();
/**
 * The int and String fields below keep their zero or empty defaults until _process_globals assigns
 * them.
 */
public static int _orientation_landscape = 0;
public static int _orientation_portrait = 0;
public static int _color_background = 0;
public static int _color_edit_valid_link = 0;
public static int _color_edit_valid_link_ext = 0;
public static int _color_edit_invalid_link = 0;
public static int _color_edit_invalid_link_ext = 0;
public static int _color_edit_valid_link_border = 0;
public static int _color_edit_valid_link_border_ext = 0;
public static int _color_edit_invalid_link_border = 0;
public static int _color_edit_invalid_link_border_ext = 0;
public static int _color_play_valid_link = 0;
public static int _color_play_valid_link_ext = 0;
public static int _color_play_invalid_link = 0;
public static int _color_play_invalid_link_ext = 0;
public static int _color_play_valid_link_border = 0;
public static int _color_play_valid_link_border_ext = 0;
public static int _color_play_invalid_link_border = 0;
public static int _color_play_invalid_link_border_ext = 0;
public static int _color_link_text = 0;
public static int _color_highlight = 0;
public static int _color_icon_enabled = 0;
public static int _color_icon_disabled = 0;
public static int _color_pen_outline = 0;
public static int _color_eraser_outline = 0;
public static int _color_thumbnail_outline = 0;
public static int _color_red = 0;
public static int _color_green = 0;
public static int _color_blue = 0;
public static int _color_purple = 0;
public static int _color_black = 0;
public static int _color_yellow = 0;
public static int _color_cyan = 0;
public static int _color_magenta = 0;
public static int _color_gv_label = 0;
public static int _color_gv_label_highlight = 0;
public static int _color_note_dialog_opaque = 0;
public static int _color_note_dialog_transparent = 0;
public static int _color_dialog_title = 0;
/**
 * The alpha values sit on the 0–255 scale that Colors.ARGB and _combinecolorandalpha take as their
 * first component.
 */
public static int _alpha_solid = 0;
public static int _alpha_translucent = 0;
public static int _alpha_translucent_gap = 0;
/**
 * The widths are pixel counts because _process_globals scales them with DipToCurrent. The matching
 * size fields further down are plain numbers from 1 to 4.
 */
public static int _draw_width1 = 0;
public static int _draw_width2 = 0;
public static int _draw_width3 = 0;
public static int _draw_width4 = 0;
public static int _eraser_width1 = 0;
public static int _eraser_width2 = 0;
public static int _eraser_width3 = 0;
public static int _eraser_width4 = 0;
public static int _icon_outline_thickness = 0;
public static int _draw_size1 = 0;
public static int _draw_size2 = 0;
public static int _draw_size3 = 0;
public static int _draw_size4 = 0;
public static int _eraser_size1 = 0;
public static int _eraser_size2 = 0;
public static int _eraser_size3 = 0;
public static int _eraser_size4 = 0;
public static int _pen1_size_default = 0;
public static int _pen1_color_default = 0;
public static int _pen1_alpha_default = 0;
public static int _pen2_size_default = 0;
public static int _pen2_color_default = 0;
public static int _pen2_alpha_default = 0;
public static int _eraser_size_default = 0;
public static int _menu_close = 0;
public static int _menu_clear = 0;
public static int _menu_icon_size = 0;
public static int _menu_text_size = 0;
public static String _icon_to_opaque = "";
public static String _icon_to_transparent = "";
public static String _icon_link = "";
public static String _icon_overflow_tall = "";
public static String _icon_overflow_wide = "";
public static String _icon_play = "";
public static String _icon_search = "";
public static String _icon_share = "";
public static String _icon_close = "";
public static String _icon_tips = "";
public static String _icon_play_start = "";
public static String _icon_play_here = "";
public static String _icon_new = "";
public static String _icon_copy = "";
public static String _icon_edit = "";
public static String _icon_note_empty = "";
public static String _icon_note_full = "";
public static String _icon_previous = "";
public static String _icon_another = "";
public static String _icon_delete = "";
public static String _icon_clear = "";
public static String _icon_reorder = "";
public static String _icon_check = "";
public static String _icon_orient_portrait = "";
public static String _icon_orient_landscape = "";
public static String _icon_page = "";
public static String _icon_time = "";
public static int _auto_size_width = 0;
/**
 * Shared page record. _process_globals creates it without calling Initialize, so IsInitialized
 * stays false and pageName, pageLinks and pageNote stay null until some caller initializes it.
 */
public static _sketchpage _currentpage = null;
/**
 * The saved pen and eraser values start at 0 in _process_globals. This module only resets them and
 * never writes real values.
 */
public static int _savedpen1size = 0;
public static int _savedpen1color = 0;
public static int _savedpen1alpha = 0;
public static int _savedpen2size = 0;
public static int _savedpen2color = 0;
public static int _savedpen2alpha = 0;
public static int _savederasersize = 0;
public static Cache _appcache = null;
public static int _appstatus = 0;
public static int _imgqid = 0;
public static String _temppath = "";
public static String _tempfolder = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public applog _applog = null;
public examlist _examlist = null;
public starter _starter = null;
public showpushm _showpushm = null;
public firebasemessaging _firebasemessaging = null;
public showexam _showexam = null;
public drawpad _drawpad = null;
public datasource _datasource = null;
public videolist _videolist = null;
public statemanager _statemanager = null;
public videoplay _videoplay = null;
public videoplay2 _videoplay2 = null;
public doclist _doclist = null;
public addstudent _addstudent = null;
public checkexamdeg _checkexamdeg = null;
public showdoc _showdoc = null;
public showexamresult _showexamresult = null;
public headset _headset = null;
public httputils2service _httputils2service = null;
public sendpushmessage _sendpushmessage = null;
public sendque _sendque = null;
public sendque2 _sendque2 = null;
public showhelp _showhelp = null;
public dbutils _dbutils = null;
		public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
	 /**
	  * Keeps the red, green and blue channels of _color and swaps in _alpha, dropping the original
	  * alpha. For example, _color_green is ARGB(255,0,175,0), so an alpha of 40 gives
	  * ARGB(40,0,175,0). Index 0 of the _getargb result, the old alpha, is never read.
	  */
	 public static int _combinecolorandalpha(anywheresoftware.b4a.BA _ba,int _color,int _alpha) throws Exception{
int _argb[] = null;
_argb = _getargb(_ba,_color);
if (true) return anywheresoftware.b4a.keywords.Common.Colors.ARGB(_alpha,_argb[(int) (1)],_argb[(int) (2)],_argb[(int) (3)]);
return 0;
}
/**
 * Draws one icon-font character into a new square mutable bitmap of _bmpsize by _bmpsize pixels,
 * using the Material Icons typeface, the given text size and _color. The text is centre-aligned at
 * x = _bmpsize/2, and its baseline is the bottom edge at y = _bmpsize. With _bmpsize 48 the glyph
 * is centred on x 24.0 and sits on y 48, so a _fontsize much larger than the bitmap gets clipped
 * at the top.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createbitmapfromiconcode(anywheresoftware.b4a.BA _ba,String _icon,int _color,int _fontsize,int _bmpsize) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.InitializeMutable(_bmpsize,_bmpsize);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bitmap1.getObject()));
_cvs.DrawText(_ba,_icon,(float) ((double)(_bmpsize)/(double)2),_bmpsize,anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS(),_fontsize,_color,BA.getEnumFromString(Paint.Align.class,"CENTER"));
if (true) return _bitmap1;
return null;
}
/**
 * Builds a two-image state list from asset PNGs: _filename plus "-pressed.png" and _filename plus
 * ".png". For a _filename of "pen" it loads "pen-pressed.png" and "pen.png" from the assets
 * folder. A missing asset makes LoadBitmap throw, and the exception propagates to the caller.
 */
public static anywheresoftware.b4a.objects.drawable.StateListDrawable  _createstatelistdrawablefromfile(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _d1 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _state1 = null;
_d1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_state1 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_state1.Initialize();
_d1.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename+"-pressed.png").getObject()));
_d1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The pressed image is registered for both the pressed and the checked states. This happens before
// the unchecked entry, and Android's StateListDrawable uses the first entry that matches. A
// pressed view therefore shows this image whether or not it is checked.
_state1.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_d1.getObject()));
_state1.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_d1.getObject()));
// _d1 is initialized again with the normal bitmap. The entries already added hold the drawable
// object taken from the earlier getObject call.
_d1.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename+".png").getObject()));
_d1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The negated attribute matches any view that is not checked. This is the resting image for an
// unchecked view that is not pressed.
_state1.AddState(-android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_d1.getObject()));
if (true) return _state1;
return null;
}
/**
 * Same layout as _createstatelistdrawablefromfile, but both images are rendered with
 * _createbitmapfromiconcode instead of loaded from assets. The pressed/checked image uses
 * _color_highlight and the unchecked image uses _color_icon_enabled. Both colors are 0 until
 * _process_globals runs, so calling this earlier gives glyphs drawn in color 0.
 */
public static anywheresoftware.b4a.objects.drawable.StateListDrawable  _createstatelistdrawablefromiconfont(anywheresoftware.b4a.BA _ba,String _icon,int _fontsize,int _bmpsize) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _d1 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _state1 = null;
_d1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_state1 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_state1.Initialize();
_d1.Initialize((android.graphics.Bitmap)(_createbitmapfromiconcode(_ba,_icon,_color_highlight,_fontsize,_bmpsize).getObject()));
_d1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_state1.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_d1.getObject()));
_state1.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_d1.getObject()));
_d1.Initialize((android.graphics.Bitmap)(_createbitmapfromiconcode(_ba,_icon,_color_icon_enabled,_fontsize,_bmpsize).getObject()));
_d1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_state1.AddState(-android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_d1.getObject()));
if (true) return _state1;
return null;
}
/**
 * Splits a packed 32-bit color into a four-element array ordered alpha, red, green, blue, each
 * from 0 to 255. Each channel is masked and then shifted right without sign extension, so a
 * negative int such as 0xff555555 still yields an alpha of 255 rather than -1. Example:
 * ARGB(235,120,204,236) gives [235,120,204,236].
 */
public static int[]  _getargb(anywheresoftware.b4a.BA _ba,int _color) throws Exception{
int _argb[] = null;
_argb = new int[(int) (4)];
;
_argb[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_color,0xff000000),24);
_argb[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_color,0xff0000),16);
_argb[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_color,0xff00),8);
_argb[(int) (3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_color,0xff);
if (true) return _argb;
return null;
}
/**
 * Recursion climbs getParent one level per call. It adds each view's getLeft, which is relative to
 * that view's own parent, until it reaches a ViewRoot or ViewRootImpl, which counts as 0. A button
 * at left 10 inside a panel at left 30 inside the root content at left 0 returns 40.
 */
public static int  _getrelativeleft(anywheresoftware.b4a.BA _ba,anywheresoftware.b4j.object.JavaObject _jo) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
 //Sums the left offsets of the view and its parents up to the view root
if ((anywheresoftware.b4a.keywords.Common.GetType(_jo.getObject())).equals("android.view.ViewRoot") || (anywheresoftware.b4a.keywords.Common.GetType(_jo.getObject())).equals("android.view.ViewRootImpl")) { 
if (true) return (int) (0);
 }else {
// If the object cannot be treated as a View, or reading its left fails, the exception is recorded
// as the last exception. That level then adds nothing, and the walk goes on with the parent.
try {
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_jo.getObject()));
if (true) return (int) (_v.getLeft()+_getrelativeleft(_ba,(anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getParent",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
if (true) return _getrelativeleft(_ba,(anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getParent",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 };
 };
return 0;
}
/**
 * Mirror of _getrelativeleft using getTop. A view at top 12 in a panel at top 100 under the root
 * gives 112.
 */
public static int  _getrelativetop(anywheresoftware.b4a.BA _ba,anywheresoftware.b4j.object.JavaObject _jo) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
 //Sums the top offsets of the view and its parents up to the view root
if ((anywheresoftware.b4a.keywords.Common.GetType(_jo.getObject())).equals("android.view.ViewRoot") || (anywheresoftware.b4a.keywords.Common.GetType(_jo.getObject())).equals("android.view.ViewRootImpl")) { 
if (true) return (int) (0);
 }else {
// Same recovery as in _getrelativeleft: a level that fails is recorded and adds nothing, and the
// sum continues from its parent.
try {
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_jo.getObject()));
if (true) return (int) (_v.getTop()+_getrelativetop(_ba,(anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getParent",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
if (true) return _getrelativetop(_ba,(anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getParent",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 };
 };
return 0;
}
/**
 * Writes the free-memory figure from Cache.getFreeMemory to the log as a whole number with
 * grouping separators and no decimal places. It returns an empty string only because it has to
 * return something.
 */
public static String  _logfreememory(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("471630849","app free bytes = "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Cache.getFreeMemory(),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True),0);
return "";
}
/**
 * Assigns every static setting in source order, and that order matters. _pen1_color_default,
 * _pen1_alpha_default, _pen2_color_default and _pen2_alpha_default copy fields assigned earlier in
 * this method. Moving them above those lines would copy 0.
 */
public static String  _process_globals() throws Exception{
_orientation_landscape = (int) (0);
_orientation_portrait = (int) (1);
_color_background = anywheresoftware.b4a.keywords.Common.Colors.White;
// Edit-mode link fills use alpha 100, while the play-mode fills from _color_play_valid_link onward
// use alpha 30. The same RGB values are fainter during play.
_color_edit_valid_link = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (150),(int) (0));
_color_edit_valid_link_ext = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (150),(int) (0));
_color_edit_invalid_link = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (150),(int) (150),(int) (150));
_color_edit_invalid_link_ext = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (150),(int) (150),(int) (150));
// The base border colors have alpha 0, so they draw nothing. Only the _ext border variants have
// visible alpha, 255 in edit mode and 100 in play mode.
_color_edit_valid_link_border = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255));
_color_edit_valid_link_border_ext = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (200),(int) (100),(int) (0));
_color_edit_invalid_link_border = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255));
_color_edit_invalid_link_border_ext = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (100),(int) (100),(int) (100));
_color_play_valid_link = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (30),(int) (255),(int) (150),(int) (0));
_color_play_valid_link_ext = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (30),(int) (255),(int) (150),(int) (0));
_color_play_invalid_link = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (30),(int) (150),(int) (150),(int) (150));
_color_play_invalid_link_ext = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (30),(int) (150),(int) (150),(int) (150));
_color_play_valid_link_border = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255));
_color_play_valid_link_border_ext = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (150),(int) (0));
_color_play_invalid_link_border = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255));
_color_play_invalid_link_border_ext = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (150),(int) (150),(int) (150));
_color_link_text = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255));
_color_highlight = 0xcc78ccec;
_color_icon_enabled = 0xff555555;
_color_icon_disabled = anywheresoftware.b4a.keywords.Common.Colors.White;
_color_pen_outline = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_color_eraser_outline = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_color_thumbnail_outline = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_color_red = anywheresoftware.b4a.keywords.Common.Colors.Red;
_color_green = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (175),(int) (0));
_color_blue = anywheresoftware.b4a.keywords.Common.Colors.Blue;
_color_purple = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (128));
_color_black = anywheresoftware.b4a.keywords.Common.Colors.Black;
_color_yellow = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
_color_cyan = anywheresoftware.b4a.keywords.Common.Colors.Cyan;
_color_magenta = anywheresoftware.b4a.keywords.Common.Colors.Magenta;
_color_gv_label = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (235),(int) (200),(int) (200),(int) (200));
_color_gv_label_highlight = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (235),(int) (120),(int) (204),(int) (236));
_color_note_dialog_opaque = 0xffeeeeee;
_color_note_dialog_transparent = 0x64eeeeee;
_color_dialog_title = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (220),(int) (220),(int) (220));
_alpha_solid = (int) (255);
_alpha_translucent = (int) (40);
_alpha_translucent_gap = (int) (20);
// DipToCurrent converts density-independent units to pixels for the current screen. At a scale of
// 2, a 2-unit width becomes 4 pixels.
_draw_width1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_draw_width2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_draw_width3 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_draw_width4 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38));
_eraser_width1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_eraser_width2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15));
_eraser_width3 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
_eraser_width4 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38));
_icon_outline_thickness = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_draw_size1 = (int) (1);
_draw_size2 = (int) (2);
_draw_size3 = (int) (3);
_draw_size4 = (int) (4);
_eraser_size1 = (int) (1);
_eraser_size2 = (int) (2);
_eraser_size3 = (int) (3);
_eraser_size4 = (int) (4);
// Pen 1 defaults to size 2, solid black (alpha 255). Pen 2 defaults to size 3, yellow at alpha 40.
// The eraser defaults to size 4.
_pen1_size_default = (int) (2);
_pen1_color_default = _color_black;
_pen1_alpha_default = _alpha_solid;
_pen2_size_default = (int) (3);
_pen2_color_default = _color_yellow;
_pen2_alpha_default = _alpha_translucent;
_eraser_size_default = (int) (4);
_menu_close = (int) (1);
_menu_clear = (int) (2);
// The icon size is scaled to pixels, but the text size stays a plain 24.
_menu_icon_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24));
_menu_text_size = (int) (24);
// Each icon field holds one character made from a code point in the icon font.
// _createbitmapfromiconcode and _createstatelistdrawablefromiconfont draw these characters with
// the Material Icons typeface.
_icon_to_opaque = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8f5)));
_icon_to_transparent = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8f4)));
_icon_link = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe157)));
_icon_overflow_tall = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5d4)));
_icon_overflow_wide = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5d3)));
_icon_play = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe037)));
_icon_search = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8b6)));
_icon_share = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe80d)));
_icon_close = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd)));
_icon_tips = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8fd)));
_icon_play_start = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe3d0)));
_icon_play_here = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5db)));
_icon_new = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe145)));
_icon_copy = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe14d)));
_icon_edit = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe3c9)));
_icon_note_empty = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe253)));
_icon_note_full = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0b9)));
_icon_previous = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe045)));
_icon_another = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe89e)));
_icon_delete = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe872)));
_icon_clear = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0b8)));
_icon_reorder = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8f0)));
_icon_check = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5ca)));
_icon_orient_portrait = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0d4)));
_icon_orient_landscape = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0d3)));
_icon_page = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe24d)));
_icon_time = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe192)));
_auto_size_width = (int) (-2);
_currentpage = new _sketchpage();
_savedpen1size = 0;
_savedpen1color = 0;
_savedpen1alpha = 0;
_savedpen2size = 0;
_savedpen2color = 0;
_savedpen2alpha = 0;
_savederasersize = 0;
// A new Cache is created each time this method runs, replacing any previous instance held in
// _appcache.
_appcache = new flm.b4a.cache.Cache();
_appstatus = (int) (0);
_imgqid = 0;
_temppath = "";
_tempfolder = "";
return "";
}
/**
 * Looks up the current activity through reflection and creates a Toast from its context. The
 * duration argument is 1 (long) when _long is true and 0 (short) otherwise. Gravity is set to
 * TOP|LEFT, so _x and _y are pixel offsets from the top-left corner.
 */
public static String  _showtoastat(anywheresoftware.b4a.BA _ba,int _x,int _y,String _msg,boolean _long) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4j.object.JavaObject _toast = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetActivity(_ba.processBA == null ? _ba : _ba.processBA);
_toast = new anywheresoftware.b4j.object.JavaObject();
_toast.InitializeStatic("android.widget.Toast");
_toast = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _toast.RunMethod("makeText",new Object[]{_r.GetContext(_ba.processBA == null ? _ba : _ba.processBA),(Object)(_msg),(Object)(_long == true ? (int) (1) : (int) (0))}));
_toast.RunMethod("setGravity",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (anywheresoftware.b4a.keywords.Common.Gravity.TOP),(int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT))),(Object)(_x),(Object)(_y)});
// show queues the toast for display. This method returns without waiting for it to appear.
_toast.RunMethod("show",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Places a short toast about 60 dip away from the view's offset from the view root, which the two
 * recursive helpers measure. With a scale of 1 and a view top of 100, the tip goes to 40. A view
 * top of 30 gives 30 - 60 < 0, so the tip moves below, to 90. The x position is the view's left
 * offset, unchanged.
 */
public static String  _showtooltip(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,String _msg) throws Exception{
int _y_offset = 0;
int _tip_x = 0;
int _tip_y = 0;
_y_offset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_tip_x = 0;
_tip_y = 0;
_tip_x = _getrelativeleft(_ba,(anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_view.getObject())));
_tip_y = _getrelativetop(_ba,(anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_view.getObject())));
 //Show the tip above the view, or below it when there is no room above
if (_tip_y-_y_offset<0) { 
_tip_y = (int) (_tip_y+_y_offset);
 }else {
_tip_y = (int) (_tip_y-_y_offset);
 };
_showtoastat(_ba,_tip_x,_tip_y,_msg,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Width and height pair with both values starting at 0. Initialize sets IsInitialized, which is
 * how callers can tell a set-up record from one built with new alone.
 */
public static class _dimensions{
public boolean IsInitialized;
public int width;
public int height;
public void Initialize() {
IsInitialized = true;
width = 0;
height = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Position stored as float x and y. Both start at 0 when Initialize runs, and IsInitialized marks
 * that it has run.
 */
public static class _percentposition{
public boolean IsInitialized;
public float x;
public float y;
public void Initialize() {
IsInitialized = true;
x = 0f;
y = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Page record with a numeric id, a name, a List of links and a note string. Initialize gives
 * pageLinks a new List object and resets the other fields to 0 or empty. Without Initialize,
 * pageLinks and both strings remain null.
 */
public static class _sketchpage{
public boolean IsInitialized;
public int pageID;
public String pageName;
public anywheresoftware.b4a.objects.collections.List pageLinks;
public String pageNote;
public void Initialize() {
IsInitialized = true;
pageID = 0;
pageName = "";
pageLinks = new anywheresoftware.b4a.objects.collections.List();
pageNote = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
