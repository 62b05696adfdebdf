#!/usr/bin/env python3
"""Makes the view binding classes from the layouts, as the Android build does: a class a layout
(fragment_home_da_ka.xml -> FragmentHomeDaKaBinding) with static inflate and bind and a field per id.
Usage: viewbinding.py OUT_DIR RES_DIR=PACKAGE... (RES_DIR under src/main)"""
import os
import sys
import xml.etree.ElementTree as ET

ID = "{http://schemas.android.com/apk/res/android}id"


def camel(name):
    return "".join(part[:1].upper() + part[1:] for part in name.split("_"))


def field(id):
    return camel(id)[:1].lower() + camel(id)[1:]


def view_class(tag):
    return tag if "." in tag else ("android.view." if tag in ("View", "ViewStub") else "android.widget.") + tag


out = sys.argv[1]
for module in sys.argv[2:]:
    res, package = module.split("=")
    layouts = os.path.join("src/main", res, "layout")
    folder = os.path.join(out, *package.split("."), "databinding")
    os.makedirs(folder, exist_ok=True)
    for file in sorted(os.listdir(layouts) if os.path.isdir(layouts) else []):
        layout = file[:-4]
        name = camel(layout) + "Binding"
        views = [(view_class(e.tag), e.get(ID).split("/")[-1]) for e in ET.parse(os.path.join(layouts, file)).iter() if e.get(ID)]
        fields = "".join(f"  public final {cls} {field(id)};\n" for cls, id in views)
        finds = "".join(f"    {field(id)} = rootView.findViewById({package}.R.id.{id});\n" for _, id in views)
        with open(os.path.join(folder, name + ".java"), "w") as java:
            java.write(f"""package {package}.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class {name} implements androidx.viewbinding.ViewBinding {{
  private final View rootView;
{fields}
  private {name}(View rootView) {{
    this.rootView = rootView;
{finds}  }}

  @Override
  public View getRoot() {{
    return rootView;
  }}

  public static {name} inflate(LayoutInflater inflater) {{
    return inflate(inflater, null, false);
  }}

  public static {name} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
    View root = inflater.inflate({package}.R.layout.{layout}, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }}

  public static {name} bind(View rootView) {{
    return new {name}(rootView);
  }}
}}
""")
