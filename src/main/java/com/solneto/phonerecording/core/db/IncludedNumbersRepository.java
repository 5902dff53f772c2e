/*
 * Storage for included phone numbers: membership checks, adding and removing entries, counting
 * them and listing them all.
 */
package com.solneto.phonerecording.core.db;

import java.util.List;

public interface IncludedNumbersRepository {
    boolean queryIncludeNumber(String number);
    void insertNumber(String number);
    void deleteNumber(String number);
    long countNumber();
    List<String> allIncludedNumbers();
}
