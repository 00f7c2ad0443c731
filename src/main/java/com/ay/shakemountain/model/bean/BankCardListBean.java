/*
 * Holds the bank card list reply: error and message strings plus a list of cards, each with id,
 * bank, card type and two number fields.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class BankCardListBean {
    private String error;
    private String message;
    private List<DataBean> data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String bc_id;
        private String bank_name;
        private String card_type_name;
        /**
         * Both shows_card_number and card_number are stored as separate fields; the bean does not
         * derive either one from the other.
         */
        private String shows_card_number;
        private String card_number;

        public String getBc_id() { return bc_id; }
        public String getBank_name() { return bank_name; }
        public String getCard_type_name() { return card_type_name; }
        public String getShows_card_number() { return shows_card_number; }
        public String getCard_number() { return card_number; }
    }
}
