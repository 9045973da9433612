/*
 * Translates UI text through a read-only SQLite table. _initialize copies the database file into
 * the internal cache, opens it and sets the language. _translate asks _lookup for the key in that
 * language, then in the fallback language. _translateviews walks a view tree and replaces each
 * non-empty text with its translation.
 */
package privevel.info.bthsd10;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The app's string table: a database file (table strings: key, lang, value) read in the chosen
 * language, falling back to English; a key the table lacks comes back as the key.
 */
public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.localizator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public SQLiteDatabase _sql = null;
public String _language = "";
public String _fallback = "";
public int _language_auto = 0;
public int _language_en = 0;
public int _language_it = 0;
public int _language_de = 0;
public int _language_fr = 0;
public int _language_es = 0;
public int _language_pl = 0;
public int _language_ru = 0;
public int _language_pt = 0;
public int _language_zh = 0;
public int _language_tr = 0;
public int _language_ro = 0;
public int _language_fi = 0;
public String  _class_globals() throws Exception{
_sql = null;
_language = "";
_fallback = "en";
_language_auto = 0;
_language_en = 1;
_language_it = 2;
_language_de = 3;
_language_fr = 4;
_language_es = 5;
_language_pl = 6;
_language_ru = 7;
_language_pt = 8;
_language_zh = 9;
_language_tr = 10;
_language_ro = 11;
_language_fi = 12;
return "";
}
/**
 * Opens the string table; an empty language means the device's language.
 */
public String  _initialize(BA _ba,String _dir,String _filename,String _lang) throws Exception{
innerInitialize(_ba);
String _target = Common.File.getDirInternalCache();
// SQLite reads a real file, so a table among the assets is copied out first
Common.File.Copy(_dir,_filename,_target,_filename);
_sql = SQLiteDatabase.openDatabase(Common.File.Combine(_target,_filename),null,SQLiteDatabase.OPEN_READONLY);
// The fallback is always English after _initialize; _setlanguage can change it later.
_setlanguage(_lang,"en");
return "";
}
public String  _setlanguage(String _lang,String _fallbacklang) throws Exception{
if (_lang.length()==0) {
// getLanguage gives the device's language code, such as "de" on a German device.
_lang = java.util.Locale.getDefault().getLanguage();
}
_language = _lang;
_fallback = _fallbacklang;
return "";
}
public String  _getlanguagename() throws Exception{
// Gives the language's English name; for example, "de" gives "German".
return new java.util.Locale(_language).getDisplayLanguage(java.util.Locale.ENGLISH);
}
public String  _translate(String _key) throws Exception{
String _value = _lookup(_key,_language);
// For example, key "Version" with language "it" and no Italian row falls through to the "en" row;
// if that row is missing too, "Version" itself is returned.
if (_value == null) {
_value = _lookup(_key,_fallback);
}
return _value == null ? _key : _value;
}
public String  _lookup(String _key,String _lang) throws Exception{
// Before _initialize there is no database, so every lookup misses and _translate returns the key
// itself.
if (_sql == null) {
return null;
}
// The key and language are passed as bound parameters, so quotes inside a key cannot change the
// query. When several rows match, the first row returned is used.
Cursor _cur = _sql.rawQuery("select value from strings where key=? and lang=?",new String[]{_key,_lang});
try {
return _cur.moveToFirst() ? _cur.getString(0) : null;
} finally {
_cur.close();
}
}
/**
 * Puts every text shown by the panel's views (and the views inside them) through the table.
 */
public String  _translateviews(PanelWrapper _panel) throws Exception{
_translateview((View) _panel.getObject());
return "";
}
public String  _translateview(View _v) throws Exception{
// Buttons and text fields are TextView subclasses, so their text is translated too.
if (_v instanceof TextView) {
TextView _tv = (TextView) _v;
String _text = String.valueOf(_tv.getText());
// Empty texts are skipped, so no query runs for them.
if (_text.length()>0) {
_tv.setText(_translate(_text));
}
}
// Depth-first: a group's own text is handled before its children, which are taken in index order.
if (_v instanceof ViewGroup) {
ViewGroup _vg = (ViewGroup) _v;
for (int _i = 0; _i < _vg.getChildCount(); _i++) {
_translateview(_vg.getChildAt(_i));
}
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
