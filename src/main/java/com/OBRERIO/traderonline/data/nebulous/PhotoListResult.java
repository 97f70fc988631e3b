package com.OBRERIO.traderonline.data.nebulous;

import com.OBRERIO.traderonline.data.model.Photo;

import java.util.List;

/**
 * A listing's photos after a photo was added or removed: {"result": [...]}.
 */
public class PhotoListResult {
    private List<Photo> result;

    public PhotoListResult() {
    }

    public PhotoListResult(List<Photo> result) {
        this.result = result;
    }

    public List<Photo> getResult() {
        return result;
    }
}
