package kea.exceptions;

import kea.sequences.nucleicAcid.Base;

/**
 * This class is used to throw an exception when a degenerate
 * base passed to a method has illegal members. Without this
 * exception, a user would have no way of knowing what legal
 * base pair members are except through reading through documentation
 * and reading the IUB character encoding.  We have a list of all the
 * degenerate characters as
 * <a href=kea.sequences.nucleicAcid.Base.html>static members of Base</a>
 */
public class IllegalDegenerateCharacterException extends Exception
{
	private final Base[] _legalDegenerateBases;

/**
 * @param legalDegenerateBases the collection of legal degenerate bases
 */
public IllegalDegenerateCharacterException(Base[] legalDegenerateBases)
{
	_legalDegenerateBases = legalDegenerateBases;
}

	public IllegalDegenerateCharacterException(Base[] legalDegenerateBases, String message)
	{
		super(message);
		_legalDegenerateBases = legalDegenerateBases;
	}
}
