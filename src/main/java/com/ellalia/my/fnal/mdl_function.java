/*
 * Static helpers shared by the app's modules. _check_date keeps a date.txt file in the internal
 * directory, and _isnotificationlistenerenabled checks whether this package is granted
 * notification access. _serialize and _deserialize turn objects into encrypted bytes and back,
 * using the same value read from the starter module as the key. _srv_check_spinner_value maps a
 * spinner index to a number.
 */
package com.ellalia.my.fnal;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class mdl_function {
private static mdl_function mostCurrent = new mdl_function();
public Common _common = null;
public main _main = null;
public starter _starter = null;
public frm_call_setting _frm_call_setting = null;
public frm_app_list _frm_app_list = null;
public frm_new_version _frm_new_version = null;
public frm_notification_setting _frm_notification_setting = null;
public s1 _s1 = null;
public notificationservice _notificationservice = null;
public shake _shake = null;
public httputils2service _httputils2service = null;
public mdl_function() {
}
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

/**
 * The first call creates an empty date.txt and returns ""; later calls return whatever the file
 * holds. Nothing here writes an actual date.
 */
public static String  _check_date(BA _ba) throws Exception{
String _date = "";
_date = "";
// Read the stored date, or create an empty date file on first use.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"date.txt")) { 
_date = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"date.txt");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"date.txt","");
 };
return _date;
}
public static boolean  _isnotificationlistenerenabled(BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _phn = null;
String _pkgname = "";
_phn = new anywheresoftware.b4a.phone.Phone();
_pkgname = "";
_pkgname = BA.ObjectToString(new anywheresoftware.b4a.agraham.reflection.Reflection().GetStaticField("anywheresoftware.b4a.BA","packageName"));
// A plain substring test on the system setting listing enabled listener components, using the
// package name read by reflection from BA.
return anywheresoftware.b4a.phone.Phone.GetSettings("enabled_notification_listeners").contains(_pkgname);
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Inverse of _serialize: decrypts with the starter's _hiddenvalue, then rebuilds the object, so
 * both sides must use the same value.
 */
public static Object  _deserialize(BA _ba,byte[] _bytes) throws Exception{
Object _res = null;
anywheresoftware.b4a.randomaccessfile.B4XSerializator _serializer = null;
anywheresoftware.b4a.object.B4XEncryption _b4xenc = null;
_res = new Object();
_serializer = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
_b4xenc = new anywheresoftware.b4a.object.B4XEncryption();
_res = _serializer.ConvertBytesToObject(_b4xenc.Decrypt(_bytes,mostCurrent._starter._hiddenvalue));
return _res;
}
/**
 * Serialises first and then encrypts, so the output is only readable through _deserialize with the
 * same key.
 */
public static byte[]  _serialize(BA _ba,Object _object) throws Exception{
anywheresoftware.b4a.randomaccessfile.B4XSerializator _serializer = null;
anywheresoftware.b4a.object.B4XEncryption _b4xenc = null;
byte[] _bytes = null;
_serializer = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
_b4xenc = new anywheresoftware.b4a.object.B4XEncryption();
_bytes = _serializer.ConvertObjectToBytes(_object);
return _b4xenc.Encrypt(_bytes,mostCurrent._starter._hiddenvalue);
}
public static int  _srv_check_spinner_value(BA _ba,int _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
_list1 = new anywheresoftware.b4a.objects.collections.List();
// Maps a spinner position to a value in steps of 50, from 0 to 1500.
_list1 = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0),(Object)(50),(Object)(100),(Object)(150),(Object)(200),(Object)(250),(Object)(300),(Object)(350),(Object)(400),(Object)(450),(Object)(500),(Object)(550),(Object)(600),(Object)(650),(Object)(700),(Object)(750),(Object)(800),(Object)(850),(Object)(900),(Object)(950),(Object)(1000),(Object)(1050),(Object)(1100),(Object)(1150),(Object)(1200),(Object)(1250),(Object)(1300),(Object)(1350),(Object)(1400),(Object)(1450),(Object)(1500)});
// The index picks the entry, so the result is index times 50; e.g. index 3 returns 150, and an
// index outside 0 to 30 throws from Get.
return (int)(BA.ObjectToNumber(_list1.Get(_value)));
}
}
