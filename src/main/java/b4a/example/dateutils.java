/*
 * Splits the time between two millisecond ticks into calendar years, months and days, then hours,
 * minutes and seconds. _periodbetween walks one Calendar from start towards end. _countunits takes
 * as many whole years as fit, then months, then days, and each call moves the calendar on so the
 * next field counts only what is left.
 */
package b4a.example;

import anywheresoftware.b4a.BA;

/** Date helpers: the calendar period between two ticks. */
public class dateutils {
public anywheresoftware.b4a.keywords.Common __c = null;
/** A calendar period: whole years, months and days, then the rest as hours, minutes and seconds. */
public static class _period {
public int Years;
public int Months;
public int Days;
public int Hours;
public int Minutes;
public int Seconds;
}
public static Object getObject() {
		  throw new RuntimeException("Code module does not support this method.");
}
/** Counts how many whole units of the field fit from c up to end, and moves c on by them. */
private static int _countunits(java.util.Calendar _c,int _field,long _end) {
int _n = 0;
java.util.Calendar _t = (java.util.Calendar) _c.clone();
_t.add(_field,1);
// Each pass clones c again and adds n+1 units in one step, so month ends are clamped from the
// start date. From 31 January, one month lands on the last day of February and two land on 31
// March.
while (_t.getTimeInMillis() <= _end) {
_n = _n+1;
_t = (java.util.Calendar) _c.clone();
_t.add(_field,_n+1);
}
_c.add(_field,_n);
return _n;
}
public static _period  _periodbetween(BA _ba,long _start,long _end) throws Exception{
_period _p = new _period();
java.util.Calendar _c = java.util.Calendar.getInstance();
long _rest = 0L;
_c.setTimeInMillis(_start);
_p.Years = _countunits(_c,java.util.Calendar.YEAR,_end);
_p.Months = _countunits(_c,java.util.Calendar.MONTH,_end);
_p.Days = _countunits(_c,java.util.Calendar.DAY_OF_MONTH,_end);
// An end before start gives 0 for every count, so the rest and the three time fields come out
// negative.
_rest = (_end-_c.getTimeInMillis())/1000;
_p.Hours = (int) (_rest/3600);
_p.Minutes = (int) (_rest%3600/60);
_p.Seconds = (int) (_rest%60);
return _p;
}
}
