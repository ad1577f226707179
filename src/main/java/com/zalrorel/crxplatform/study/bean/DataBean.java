package com.zalrorel.crxplatform.study.bean;

import com.zalrorel.mylibrary.lib.pojo.DropdownItemObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Dropdown rows from report classes. DropdownColumnView adds the "全部" row itself.
 */
public class DataBean {

    /**
     * One first-row entry per class, by id and name.
     */
    public static List<DropdownItemObject> getType(List<ReportClass> reportClasses) {
        List<DropdownItemObject> rows = new ArrayList<>();
        for (ReportClass reportClass : reportClasses) {
            rows.add(new DropdownItemObject(reportClass.getId(), reportClass.getName(), reportClass.getfId()));
        }
        return rows;
    }

    /**
     * One second-row entry per child of each class, under that class's id.
     */
    public static List<DropdownItemObject> getDouble(List<ReportClass> reportClasses) {
        List<DropdownItemObject> rows = new ArrayList<>();
        for (ReportClass reportClass : reportClasses) {
            if (reportClass.getChildreds() != null) {
                rows.addAll(getType(reportClass.getChildreds()));
            }
        }
        return rows;
    }
}
