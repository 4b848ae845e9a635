// Stands in for GsonFactory's IntegerTypeAdapter (com.hjq.gson.factory): tolerant Integer reads.
package com.hjq.gson.factory;

import java.math.BigDecimal;

public class IntegerTypeAdapter extends NumberTypeAdapter<Integer> {

    @Override
    Integer convert(BigDecimal value) {
        return value.intValue();
    }
}
