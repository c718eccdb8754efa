// Part of the B4A runtime stand-in: loads a designer layout (res/layout/<name>.xml), binds each view
// to the module's _<name> field, wires its events and runs the layout's LS_<name> script.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;

class LayoutLoader {
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object load(ViewGroup parent, int width, int height, String layoutFile, BA ba) throws Exception {
        String name = layoutFile.toLowerCase(BA.cul);
        Resources res = ba.context.getResources();
        // Finds the layout as an Android XML resource by its lower-cased name, unlike the B4A
        // runtime, which reads the designer's .bal file from the app's assets.
        int id = res.getIdentifier(name, "layout", BA.packageName);
        ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null, false);
        ArrayList<View> all = new ArrayList<View>();
        while (root.getChildCount() > 0) {
            View v = root.getChildAt(0);
            root.removeViewAt(0);
            parent.addView(v, new BALayout.LayoutParams(0, 0, 0, 0));
            collect(v, all);
        }
        Object module = ba.moduleInstance();
        Class<?> moduleClass = Class.forName(ba.className);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        for (View v : all) {
            if (v.getId() == View.NO_ID)
                continue;
            String vname = res.getResourceEntryName(v.getId());
            Field f = null;
            try {
                f = moduleClass.getField("_" + vname);
            } catch (NoSuchFieldException e) {
                // a view that the code never reads keeps a plain wrapper
            }
            Object target = f == null ? null : f.get(module);
            if (target == null && f != null) {
                target = f.getType().getDeclaredConstructor().newInstance();
                f.set(module, target);
            }
            ViewWrapper w;
            if (target != null && !(target instanceof ViewWrapper)) {
                // a custom view: the layout's view is its base panel
                w = new PanelWrapper();
                w.setObject(v);
                for (Method m : target.getClass().getMethods()) {
                    if (m.getName().equals("_initialize"))
                        m.invoke(target, ba, module, vname);
                }
                // The label and map passed here are new and empty, unlike the B4A runtime, which
                // gives DesignerCreateView a label carrying the designer's text and font and a map
                // of the custom view's designer properties.
                target.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class)
                        .invoke(target, w, new LabelWrapper(), new Map());
            } else {
                w = target != null ? (ViewWrapper) target : new ViewWrapper();
                w.setObject(v);
                w.innerInitialize(ba, vname, true);
            }
            LayoutBuilder.ViewWrapperAndAnchor vwa = new LayoutBuilder.ViewWrapperAndAnchor();
            vwa.vw = w;
            views.put(vname, vwa);
        }
        float scale = res.getDisplayMetrics().density;
        // Only the general part of the layout script runs here, unlike the B4A runtime, which also
        // runs the script of the variant that matches the screen.
        Class.forName(BA.packageName + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, scale);
        return views;
    }

    private static void collect(View v, ArrayList<View> all) {
        all.add(v);
        if (v instanceof BALayout) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collect(g.getChildAt(i), all);
        }
    }
}
