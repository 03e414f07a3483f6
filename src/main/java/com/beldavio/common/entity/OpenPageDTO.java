/*
 * Pairs a numeric type with a nested ParamsDTO that carries a single url. Neither class does
 * anything beyond its getters and setters.
 */
package com.beldavio.common.entity;

public class OpenPageDTO {

    /**
     * Boxed, so it is null when unset, and unboxing it then throws NullPointerException.
     */
    private Integer type;
    private ParamsDTO params;

    public ParamsDTO getParams() {
        return params;
    }

    public Integer getType() {
        return type;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public static class ParamsDTO {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
