package com.solneto.phonerecording.core.db;

import java.util.List;

public interface SelectedContactRepository {
    boolean contains(SelectedContact contactToTest, int direction);

    void insert(SelectedContact selectedContact, int direction);

    void delete(SelectedContact selectedContact, int direction);

    List<SelectedContact> query(int direction);

    void deleteByNumber(String phoneNumber);

    long count(int direction);

    List<SelectedContact> queryAll();
}
