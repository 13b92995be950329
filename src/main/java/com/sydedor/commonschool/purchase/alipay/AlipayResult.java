package com.sydedor.commonschool.purchase.alipay;

/**
 * The payment client's answer, written as key={value} pairs separated by ";", e.g.
 * resultStatus={9000};memo={};result={...}. Only the status is read; a null or unreadable answer
 * gives a null status.
 */
class AlipayResult {
    private String resultStatus;

    AlipayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "resultStatus".equals(pair.substring(0, eq).trim())) {
                String value = pair.substring(eq + 1).trim();
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                resultStatus = value;
                break;
            }
        }
    }

    String getResultStatus() {
        return resultStatus;
    }
}
