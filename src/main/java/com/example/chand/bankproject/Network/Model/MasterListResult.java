/*
 * List of named master entries; DashboardBean.getMasterList shows each name after a prompt and
 * treats a null list as empty.
 */
package com.example.chand.bankproject.Network.Model;

import java.util.List;

public class MasterListResult {
    private List<Master> masterList;

    public List<Master> getMasterList() {
        return masterList;
    }

    public static class Master {
        private String name;

        public String getName() {
            return name;
        }
    }
}
