package talnetia.viewcallz.model

import profile.Profile

/**
 * Empty placeholder Profile.
 */
class EmptyProfile : Profile
