package com.sydedor.commonschool.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of trade records: {"code":"1000","msg":..,"data":[TradeInfo...]}.
 */
public class TradeInfoList {
    private String code;
    private String msg;
    private List<TradeInfo> data;

    /** The page's rows; an empty list when the reply has none. */
    public List<TradeInfo> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
