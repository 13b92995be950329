package com.sydedor.commonschool.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The accounts kept on the device: one current account, found by current_login. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilTest {

    @Test
    public void theCurrentAccountIsTheOneMarkedCurrent() {
        assertNull(DatabaseUtil.getCurrentAccount());
        DatabaseUtil.addAccount("13800000001", "com.sydedor.commonschool.type.COMMON", "123456");
        DatabaseUtil.addAccount("13800000002", "com.sydedor.commonschool.type.COMMON", "abcdef");
        ContentValues values = new ContentValues();
        values.put("current_login", true);
        DataSupport.updateAll(Account.class, values, "account_name = ?", "13800000002");

        Account current = DatabaseUtil.getCurrentAccount();
        assertEquals("13800000002", current.getAccount_name());
        assertTrue(DatabaseUtil.isAccountExisted("13800000001"));

        DatabaseUtil.deleteAccount(current);
        assertNull(DatabaseUtil.getCurrentAccount());
        assertFalse(DatabaseUtil.isAccountExisted("13800000002"));
    }

    @Test
    public void addingAnExistingAccountOnlyReplacesItsPassword() {
        DatabaseUtil.addAccount("13800000001", "com.sydedor.commonschool.type.COMMON", "old");
        DatabaseUtil.addAccount("13800000001", "com.sydedor.commonschool.type.COMMON", "new");
        List<Account> accounts = DataSupport.findAll(Account.class);
        assertEquals(1, accounts.size());
        assertEquals("new", accounts.get(0).getPassword());
    }
}
