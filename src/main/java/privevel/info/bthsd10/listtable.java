/*
 * Builds a vertical LinearLayout with a fixed header row above a ScrollView of rows, each row a
 * horizontal LinearLayout of single-line TextViews. _initialize must run first, because it sets
 * the column count used to draw every row. _rows holds each row's strings and _body holds the
 * matching row view at the same index; _fillrow, setColumnWidths and _setnote rely on that match.
 * Widths start at 0, so every column stays hidden until setColumnWidths is called.
 */
package privevel.info.bthsd10;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Table of text rows under a header row. A tap on a cell raises <prefix>_CellClick(col, row) on the
 * module that owns the table; a column of width 0 is hidden.
 */
public class listtable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.listtable");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public Object _module = null;
public String _eventprefix = "";
public int _ncols = 0;
public float tableFont = 0f;
public String[] _headers = null;
public int[] _widths = null;
public ArrayList<String[]> _rows = null;
public LinearLayout _table = null;
public LinearLayout _headerrow = null;
public LinearLayout _body = null;
public String  _class_globals() throws Exception{
_module = null;
_eventprefix = "";
_ncols = 0;
tableFont = 16f;
_rows = new ArrayList<String[]>();
return "";
}
public String  _initialize(BA _ba,Object _callermodule,String _prefix,int _columns) throws Exception{
innerInitialize(_ba);
_module = _callermodule;
_eventprefix = _prefix;
_ncols = _columns;
_headers = new String[_ncols];
java.util.Arrays.fill(_headers,"");
// Java fills a new int array with zeros, so all columns start hidden.
_widths = new int[_ncols];
_table = new LinearLayout(ba.context);
_table.setOrientation(LinearLayout.VERTICAL);
_headerrow = new LinearLayout(ba.context);
_headerrow.setOrientation(LinearLayout.HORIZONTAL);
_table.addView(_headerrow);
ScrollView _scroll = new ScrollView(ba.context);
_body = new LinearLayout(ba.context);
_body.setOrientation(LinearLayout.VERTICAL);
_scroll.addView(_body);
// A height of 0 with weight 1 lets the scroll area take all the height left below the header.
_table.addView(_scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
return "";
}
public String  addToView(ActivityWrapper _parent,int _left,int _top,int _width,int _height) throws Exception{
((ViewGroup) _parent.getObject()).addView(_table, new BALayout.LayoutParams(_left,_top,_width,_height));
return "";
}
public String  setHeaders(String[] _values) throws Exception{
// The caller's array is kept as given; if it is shorter than the column count, the missing headers
// show empty.
_headers = _values;
_fillrow(_headerrow,_headers,-1);
return "";
}
public String  setColumnWidths(int[] _values) throws Exception{
_widths = _values;
_fillrow(_headerrow,_headers,-1);
// Every row is rebuilt because a cell's width is fixed when the cell is created.
for (int _r = 0; _r < _rows.size(); _r++) {
_fillrow((LinearLayout) _body.getChildAt(_r),_rows.get(_r),_r);
}
return "";
}
public String  addRow(String[] _values) throws Exception{
// The caller's array itself is stored, so getCellValue returns whatever that array holds at the
// time of the call.
_rows.add(_values);
LinearLayout _row = new LinearLayout(ba.context);
_row.setOrientation(LinearLayout.HORIZONTAL);
_body.addView(_row);
// The new row's index is its position in _rows, which matches its place in _body.
_fillrow(_row,_values,_rows.size()-1);
return "";
}
public String  clearRows() throws Exception{
// Only the body is emptied; headers and widths stay.
_rows.clear();
_body.removeAllViews();
return "";
}
public String  getCellValue(int _col,int _row) throws Exception{
// Throws for a row or column outside the stored array; a row added with fewer values than columns
// has no entry for the extra columns.
return _rows.get(_row)[_col];
}
public String  _setnote(int _row,int _col,String _text) throws Exception{
_rows.get(_row)[_col] = _text;
((TextView) ((LinearLayout) _body.getChildAt(_row)).getChildAt(_col)).setText(_text);
return "";
}
/**
 * Builds the cells of one row (row -1 is the header row); a cell width of 0 or less hides it.
 */
public String  _fillrow(LinearLayout _row,String[] _values,final int _rowindex) throws Exception{
// Removes the old cells and their listeners, then rebuilds the row from values.
_row.removeAllViews();
for (int _c = 0; _c < _ncols; _c++) {
TextView _cell = new TextView(ba.context);
_cell.setText(_c < _values.length ? _values[_c] : "");
_cell.setTextSize(tableFont);
_cell.setSingleLine(true);
_cell.setPadding(2,4,2,4);
if (_rowindex < 0) {
_cell.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
} else {
final int _colindex = _c;
_cell.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
// Row and column are captured when the cell is built; for example, the third cell of the first row
// raises <prefix>_CellClick(2, 0).
Common.CallSubNew3(ba,_module,_eventprefix+"_CellClick",_colindex,_rowindex);
}
});
}
int _w = _c < _widths.length ? _widths[_c] : 0;
if (_w <= 0) {
_cell.setVisibility(View.GONE);
}
// Clamped because LinearLayout.LayoutParams reads negative widths as match-parent or wrap-content.
_row.addView(_cell, new LinearLayout.LayoutParams(Math.max(_w,0), ViewGroup.LayoutParams.WRAP_CONTENT));
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
