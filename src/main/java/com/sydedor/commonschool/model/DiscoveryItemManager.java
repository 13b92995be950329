/*
 * Wraps a list of DiscoveryItem with an error number and message. It gives access by position and
 * builds a readable text dump of the whole response.
 */
package com.sydedor.commonschool.model;

import java.util.List;

public final class DiscoveryItemManager {
    private String errno;
    private String error;
    private List<DiscoveryItem> data;
    
    public int getSize(){
        // Reads the list directly, with no null fallback, so data must already be set.
        return data.size();
    }

    public DiscoveryItem getDiscoveryItem(int position) {
        return data.get(position);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("errno = "+errno+"\n");
        sb.append("error = "+error+"\n");
        sb.append("data = "+"\n");
        // Each item adds four tab-indented lines: its id, its logo, and its two names taken from
        // getName and getCustomerName.
        for(int i=0;i<data.size();i++){
        	sb.append("\tid = "+data.get(i).getId()+"\n");
        	sb.append("\tlogo = "+data.get(i).getLogo()+"\n");
        	sb.append("\titemNameMajor = "+data.get(i).getName()+"\n");
        	sb.append("\titemNameMinor = "+data.get(i).getCustomerName()+"\n");
        }
        return sb.toString();
    }

	public String getErrno() {
		return errno;
	}

	public void setErrno(String errno) {
		this.errno = errno;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public List<DiscoveryItem> getData() {
		return data;
	}

	public void setData(List<DiscoveryItem> data) {
		this.data = data;
	}


}
