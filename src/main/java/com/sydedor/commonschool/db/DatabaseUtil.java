/*
 * Stores and queries Account rows through LitePal's DataSupport. Every method is static
 * synchronized on the class, so addAccount's read-all-then-save sequence cannot interleave with
 * another call from this class. When adding, accounts are matched by name and type. The existence
 * check matches by name alone, and the signed-in account is found through the current_login
 * column.
 */
package com.sydedor.commonschool.db;

import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DatabaseUtil {
    private static final String TAG = DatabaseUtil.class.getSimpleName();

    /**
     * 添加帐号，已存在同名同类型帐号时只更新其密码，切记慎重操作数据库
     *
     * @param account the account add into database
     * @return always true; an exception is thrown if saving fails
     */
    public synchronized static boolean addAccount(Account account) {
        if (account == null) {
            throw new IllegalStateException("add account failed, account is null");
        }
        String name = account.getAccount_name();
        String type = account.getAccount_type();
        String password = account.getPassword();
        if (name == null || type == null || password == null) {
            throw new IllegalStateException("account's name or type or password is null");
        }
        // Scans every row in order. For each row, full equality is checked before the
        // name-and-type match, and the first row meeting either check ends the method without
        // inserting.
        List<Account> accountList = DataSupport.findAll(Account.class);
        if (accountList != null && accountList.size() > 0) {
            for (Account acc : accountList) {
                // acc exists
                if (account.equals(acc)) {
                    return true;
                }
                // account with the same name and type exists
                if (name.equals(acc.getAccount_name()) && type.equals(acc.getAccount_type())) {
                    acc.setPassword(password);
                    acc.saveThrows(); // replace old account's password, exception is thrown if save failed
                    return true;
                }
            }
        }
        account.saveThrows(); // if save failed, exception is thrown
        return true;
    }

    /**
     * Null arguments reach the checks in addAccount(Account) and throw IllegalStateException
     * there.
     */
    public synchronized static boolean addAccount(String name, String type, String password) {
        Account account = new Account();
        account.setAccount_name(name);
        account.setAccount_type(type);
        account.setPassword(password);
        return addAccount(account);
    }

    public synchronized static Account getCurrentAccount() {
        // Returns the first match if several rows are flagged, or null when none are.
        List<Account> accountList = DataSupport.where("current_login = ? ", "1").find(Account.class);
        if (accountList != null && accountList.size() > 0) {
            return accountList.get(0);
        }
        return null;
    }

    public synchronized static boolean isAccountExisted(String name) {
        // Matches on name only, so an account of any type counts.
        List<Account> accountList = DataSupport.where("account_name = ? ", name).find(Account.class);
        if (accountList != null && accountList.size() > 0) {
            return true;
        }
        return false;
    }

    public synchronized static void deleteAccount(Account account) {
        // A null account is ignored. Otherwise the row is deleted by id.
        if (account != null) {
            DataSupport.delete(Account.class, account.getId());
        }
    }

}
