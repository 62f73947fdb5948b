/*
 * Keeps string settings in a map that is loaded lazily from settings.json in internal storage.
 * Every accessor first calls _loadsettings, which returns at once after the first load, so the
 * file is read at most once per process. _setsetting changes only memory; nothing is written until
 * _savesettings runs.
 */
package students.one.onlineexam;

import anywheresoftware.b4a.BA;

/**
 * Settings kept as JSON in File.DirInternal, read on first use. A missing key gives the default
 * ("" for GetSetting); SaveSettings writes them all.
 */
public class statemanager {
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.collections.Map _settings = null;
public static String _settingsfile = "";
public static Object getObject() {
		  // This is a code module, so there is no instance to return.
		  throw new RuntimeException("Code module does not support this method.");
}
public static String  _getsetting(BA _ba,String _key) throws Exception{
return _getsetting2(_ba,_key,"");
}
public static String  _getsetting2(BA _ba,String _key,String _defaultvalue) throws Exception{
_loadsettings(_ba);
// A present value is turned into a string, so a stored number 5 comes back as "5".
if (_settings.ContainsKey((Object)(_key))==false) { 
return _defaultvalue;};
return BA.ObjectToString(_settings.Get((Object)(_key)));
}
public static String  _loadsettings(BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
// The initialized map acts as the "already loaded" flag.
if (_settings.IsInitialized()) { 
return "";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile)) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile));
// The parsed map replaces the empty one created in _process_globals.
_settings = _parser.NextObject();
 }else {
// With no file yet, settings start as an empty map.
_settings.Initialize();
 };
return "";
}
public static String  _process_globals() throws Exception{
_settings = new anywheresoftware.b4a.objects.collections.Map();
_settingsfile = "settings.json";
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
_loadsettings(_ba);
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_settings);
// The whole map is written, replacing the earlier file.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile,_gen.ToString());
return "";
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
_loadsettings(_ba);
_settings.Put((Object)(_key),(Object)(_value));
return "";
}
}
