package com.app.yx.core.bean;

/**
 * The product the clipboard smart search recognised; it has the keys of a search result, and
 * SmartSearchBean.parse is SearchBean.parse.
 */
public class SmartSearchBean extends SearchBean {
}
