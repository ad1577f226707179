/*
 * Holds a contact's name, the only value ContactListSortAdapter shows for each child row.
 */
package com.zalrorel.crxplatform.contacts;

public class UserBean {

    public static class UserInfo {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
