/*
 * Builds a vertical list inside a designer panel: _designercreateview puts a ScrollView with one
 * inner panel on the base panel, and _additem stacks each item below those already there.
 * _designercreateview must run before _getpanel, _clear or _additem, because _base and _items
 * start null.
 */
package com.ellalia.my.fnal;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Custom view of the designer layouts: a vertical, scrolling list of item panels on the designer's
 * base panel. Items are stacked in the order they are added, each at its own height.
 */
public class customlistview {
public BA ba;
public PanelWrapper _base = null;
public PanelWrapper _items = null;
/**
 * The callback and event name are not kept, so the list raises no events of its own.
 */
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
return "";
}
public String  _designercreateview(Object _b,LabelWrapper _lbl,Map _props) throws Exception{
ScrollView _sv = null;
_base = (PanelWrapper)(_b);
_sv = new ScrollView(ba.context);
_items = new PanelWrapper();
_items.Initialize(ba,"");
_sv.addView(_items.getObject(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
// -1 is MATCH_PARENT: the list fills the base panel at whatever size the designer script gives it.
_base.AddView(_sv,(int) (0),(int) (0),(int) (-1),(int) (-1));
return "";
}
/**
 * The base panel, whose size is the list's size.
 */
public PanelWrapper  _getpanel() throws Exception{
return _base;
}
public String  _clear() throws Exception{
_items.RemoveAllViews();
return "";
}
public String  _additem(B4XViewWrapper _pnl,Object _value) throws Exception{
int _top = 0;
int _i = 0;
// The next top is the sum of the children's layout heights: items of 60 and 80 pixels put the
// third at 140.
for (_i = 0; _i < _items.getObject().getChildCount(); _i++) {
_top = _top + _items.getObject().getChildAt(_i).getLayoutParams().height;
}
_items.AddView(_pnl.getObject(),(int) (0),_top,_base.getWidth(),_pnl.getHeight());
return "";
}
}
