/*
 * Builds parameterized INSERT and UPDATE statements from maps of column names to values, and runs
 * them on the SQL database it is given. Table and column names are written into the text in square
 * brackets, while each value goes in as a ? parameter in the same order as its name.
 */
package students.one.onlineexam;

import anywheresoftware.b4a.BA;

/** Inserts and updates rows from maps (column name to value), with the values as parameters. */
public class dbutils {
public anywheresoftware.b4a.keywords.Common __c = null;
public static Object getObject() {
		  throw new RuntimeException("Code module does not support this method.");
}
/** Inserts each map of the list as one row; returns whether all of them went in. */
public static boolean  _insertmaps(BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.List _listofmaps) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _args = null;
String _columns = "";
String _values = "";
int _i = 0;
int _j = 0;
try {
// The maps are inserted one at a time. The first exception skips the rest, stores and logs the
// error and returns false, and rows already inserted stay.
for (_i = 0; _i < _listofmaps.getSize(); _i++) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listofmaps.Get(_i)));
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_columns = "";
_values = "";
// For a map {name: "A", age: 3}, this builds "[name], [age]" and "?, ?" with args ["A", 3], so
// each map may have its own columns.
for (_j = 0; _j < _m.getSize(); _j++) {
if (_j > 0) { 
_columns = _columns+", ";
_values = _values+", ";};
_columns = _columns+"["+BA.ObjectToString(_m.Keys().Get(_j))+"]";
_values = _values+"?";
_args.Add(_m.Get(_m.Keys().Get(_j)));
}
_sql.ExecNonQuery2("INSERT INTO ["+_tablename+"] ("+_columns+") VALUES ("+_values+")",_args);
}
return true;
} 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("1","InsertMaps: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
return false;
}
}
/** UPDATE table SET field = value WHERE each key of the map equals its value. */
public static String  _updaterecord(BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,String _field,Object _newvalue,anywheresoftware.b4a.objects.collections.Map _wherefieldequals) throws Exception{
anywheresoftware.b4a.objects.collections.List _args = null;
String _where = "";
int _j = 0;
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add(_newvalue);
// The new value is the first argument, for SET, and the WHERE values follow in key order: {id: 5}
// gives "WHERE [id] = ?" with args [newvalue, 5].
for (_j = 0; _j < _wherefieldequals.getSize(); _j++) {
if (_j > 0) { 
_where = _where+" AND ";};
_where = _where+"["+BA.ObjectToString(_wherefieldequals.Keys().Get(_j))+"] = ?";
_args.Add(_wherefieldequals.Get(_wherefieldequals.Keys().Get(_j)));
}
_sql.ExecNonQuery2("UPDATE ["+_tablename+"] SET ["+_field+"] = ? WHERE "+_where,_args);
return "";
}
}
