/*
 * Supplies the base sorting list with a HashList that groups UserInfo entries under a key computed
 * from each contact's name.
 */
package com.zalrorel.crxplatform.contacts;

import com.zalrorel.crxplatform.contacts.UserBean.UserInfo;
import com.zalrorel.mylibrary.bentley.utils.sort.AssortContactPeopleList;
import com.zalrorel.mylibrary.bentley.utils.sort.HashList;
import com.zalrorel.mylibrary.bentley.utils.sort.KeySort;

public class AssortTest extends AssortContactPeopleList<UserInfo> {

    @Override
    protected HashList getHashListByKeySort() {
        // The key is whatever getFirstChar yields for the name, so contacts whose names give the
        // same key land in one group.
        return new HashList<>(new KeySort<String, UserInfo>() {
            @Override
            public String getKey(UserInfo userInfo) {
                return getFirstChar(userInfo.getName());
            }
        });
    }
}
