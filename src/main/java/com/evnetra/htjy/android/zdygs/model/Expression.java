/*
 * Holds one expression definition as stored by ExpressionDao, plus two parsed views of it. params
 * is the list of ExpressionItem statements that the DAO builds from text, and indexOfParam looks
 * up a statement's kind in it. paramSpecs is built only when parseParamSpecs is called on
 * paramText. Type 2 marks a custom expression.
 */
package com.evnetra.htjy.android.zdygs.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Expression implements Serializable
{
	/**
	 * Stays -1 until setId is called; ExpressionDao.readRow sets it from the row id, while inserts
	 * ignore it.
	 */
	private long id=-1;
	
	private int order;
	
	private int type;
	
	private String name;
	
	/**
	 * JSON mapping statement labels to color strings, read by ExpressionDao.parseParams.
	 */
	private String lineColor;
	
	private String paramText;

	/**
	 * Null until parseParamSpecs runs on a non-empty paramText.
	 */
	private List<ExpressionParam> paramSpecs;
	public String getLineColor() {
		return lineColor;
	}

	public void setLineColor(String lineColor) {
		this.lineColor = lineColor;
	}
	
	private ExpressionRange range;

	public ExpressionRange getRange() {
		return range;
	}

	public void setRange(ExpressionRange range) {
		this.range = range;
	}
	
	// paramText holds "name:min:max:default" segments separated by ';'
	public void parseParamSpecs()
	{
	    // Each call replaces the list, and an empty paramText leaves any earlier list in place.
	    // The segment "N:1:100:12" gives name N, min 1, max 100, value 12 and decimal false, while
	    // a default of "0.5" sets decimal true.
	    if(!TextUtils.isEmpty(paramText))
	    {
	        String[] segs=paramText.split(";");
	        
	        paramSpecs=new ArrayList<ExpressionParam>(segs.length);
	        
	        String[] paramSeg;
	        ExpressionParam param;
	        for(int i=0;i<segs.length;i++)
	        {
	            paramSeg=segs[i].split(":");
	            param=new ExpressionParam();
	            
	            param.setName(paramSeg[0]);
                param.setMin(Double.valueOf(paramSeg[1]));
                param.setMax(Double.valueOf(paramSeg[2]));
                param.setDecimal(paramSeg[3].indexOf('.')!=-1);
                param.setValue(Double.valueOf(paramSeg[3]));
                
                paramSpecs.add(param);
	        }
	    }
	}
	
	/**
	 * Returns the kind (1 or 2 from parseParams) of the first statement whose trimmed label equals
	 * the trimmed argument, not its position. Returns -1 when params is null or empty, when label
	 * is null, or when nothing matches.
	 */
	public int indexOfParam(String label)
	{
	    if(params==null)
	        return -1;
	    
	    if(params.size()<=0)
	        return -1;
	    
	    if(label==null)
	        return -1;
	    
	    String paramLabel;
	    for (ExpressionItem p : params)
        {
	        paramLabel=p.getLabel();
	        // Statements without a ':' have no label and are skipped.
	        if(paramLabel==null)
	            continue;
	        
	        if(label.trim().equals(paramLabel.trim()))
	        {
	            return p.getKind();
	        }
        }
	    
	    return -1;
	}

	public List<ExpressionParam> getParamSpecs()
	{
	    return paramSpecs;
	}
	
	public String getParamText() {
		return paramText;
	}

	public void setParamText(String paramText) {
		this.paramText = paramText;
	}

	private String summary;
	
	private String description;
	
	private String text;
	
	private List<ExpressionItem> params;

	/**
	 * Only type 2 counts as custom; ExpressionDao.parseParams separately treats type 0 as special
	 * for macd labels.
	 */
	public boolean isCustom()
	{
	    return type==2;
	}
	
	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}
	
	public int getType()
	{
		return type;
	}
	public void setType(int type)
	{
		this.type = type;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public String getSummary()
	{
		return summary;
	}
	public void setSummary(String summary)
	{
		this.summary = summary;
	}
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	public String getText()
	{
		return text;
	}
	public void setText(String text)
	{
		this.text = text;
	}
	public List<ExpressionItem> getParams() {
		return params;
	}
	public void setParams(List<ExpressionItem> params) {
		this.params = params;
	}

	public void setOrder(int order) {
		this.order=order;
	}

	private int state;

	public void setState(int state) {
		this.state = state;
	}
	
}
