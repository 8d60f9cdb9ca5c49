/*
 * Abstract evaluator that decides whether a record matches and returns the RuleOutput array for a
 * record.
 */
package unnamed;

public abstract class RuleEvaluator {

  public abstract RuleOutput[] getOutputs(Object record);

  public abstract boolean matches(Object record);
}
