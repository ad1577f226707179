/*
 * An empty class with no fields or methods, so instances carry no state.
 */
package com.zalrorel.crxplatform.study.bean;

public class StudyListBean {
}
