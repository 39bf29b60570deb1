/*
 * Holds the reply to a coupon-times request: a status code, the paging values total, size and
 * page, an id string, a server time and a nested DataBean. DataBean carries a list of
 * TotalSavingBean entries, each pairing a time with a coupon count, both as longs. Nothing here
 * reads or checks these values, and data and its list stay null until they are set.
 */
package com.veldeza.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    private int status;
    private DataBean data;

    private int total;
    private int size;
    private int page;
    private String cac_id;
    private long server_time;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so it can be created without an outer ResponseGetCouponTimes instance.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        /**
         * One entry of the total_saving list; time and coupon_num start at 0 if never set.
         */
        public static class TotalSavingBean {

            private long time;
            private long coupon_num;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
