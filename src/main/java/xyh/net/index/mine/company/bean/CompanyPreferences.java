/*
 * Declares eleven company string values; CompanyPreferences_ keeps each one under a key of the
 * same name.
 */
package xyh.net.index.mine.company.bean;

public interface CompanyPreferences {

    String name();

    String frName();

    String address();

    String frIdCard();

    String publicAccount();

    String publicAccountNumber();

    String bankAddress();

    String userPhone();

    String fzrName();

    String fzrIdCard();

    String uuid();

}
