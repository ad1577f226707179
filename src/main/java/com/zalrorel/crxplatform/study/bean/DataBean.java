package com.zalrorel.crxplatform.study.bean;

import com.zalrorel.mylibrary.lib.pojo.DropdownItemObject;

import java.util.ArrayList;
import java.util.List;

// TODO(issue 5)
public class DataBean {

    public static List<DropdownItemObject> getType(List<ReportClass> reportClasses) {
        return new ArrayList<>();
    }

    public static List<DropdownItemObject> getDouble(List<ReportClass> reportClasses) {
        return new ArrayList<>();
    }
}
